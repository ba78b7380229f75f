/*
 * Tests the adapters and the dialog against a real HomeActivity. Each test swaps the screen's
 * content for a bare RecyclerView and attaches the part under test. Every callback appends its
 * argument to tapped, so a test can check exactly what was reported and in what order. Rows are
 * looked up only after the main looper has run, so layout and posted work are finished.
 */
package com.ki.videostatus;

import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ki.videostatus.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reusable parts, each in a RecyclerView or shown over a running screen of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private HomeActivity host;
    private RecyclerView list;
    /**
     * Beta is the entry marked as current, which the Customadapter test expects to be hidden.
     */
    private final ArrayList<Model> models = new ArrayList<>(Arrays.asList(
            new Model("Alpha", R.drawable.ic_home, false), new Model("Beta", R.drawable.ic_share, true)));
    /**
     * Callback arguments in the order they arrived, cleared because each test gets a new instance.
     */
    private final List<Object> tapped = new ArrayList<>();

    @Before
    public void openHost() throws Exception {
        // Clears the static state left by earlier tests before this test's activity can load
        // images or share files.
        StaticCaches.forget();
        host = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Replacing the content view attaches the list to the window, so it gets laid out and
        // makes view holders.
        host.setContentView(list);
    }

    private View row(int pos) {
        // Without idling, layout has not run and findViewHolderForAdapterPosition returns null.
        shadowOf(host.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private String name(int pos) {
        return ((TextView) row(pos).findViewById(R.id.tv_appname)).getText().toString();
    }

    /** Both apps adapters: names and icons shown, the tapped icon's Model handed on, setFilter and setitem. */
    private void checkAppsAdapter(RecyclerView.Adapter<?> adapter) throws Exception {
        list.setAdapter(adapter);
        assertEquals("Alpha", name(0));
        assertEquals("Beta", name(1));
        ImageView icon = (ImageView) row(1).findViewById(R.id.iv_icon);
        // The icon arrives asynchronously. The loop polls up to 100 times at 50 ms, about five
        // seconds in all, running the looper each time so the result can be delivered.
        for (int i = 0; i < 100 && !(icon.getDrawable() instanceof RoundedBitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(host.getMainLooper()).idle();
        }
        assertTrue(icon.getDrawable() instanceof RoundedBitmapDrawable);
        // Tapping the icon, not the row, must hand on the Model of that row.
        icon.performClick();
        assertEquals(Arrays.asList((Object) models.get(1)), tapped);

        // The adapter is only known as RecyclerView.Adapter<?>, so setFilter(List) and
        // setitem(List, boolean) are found by reflection. A missing method fails with
        // NoSuchMethodException.
        adapter.getClass().getMethod("setFilter", List.class).invoke(adapter, models.subList(1, 2));
        // The sublist holds only Beta, so one row remains and it is Beta.
        assertEquals(1, adapter.getItemCount());
        assertEquals("Beta", name(0));
        // Restoring the full list puts Alpha back at row 0.
        adapter.getClass().getMethod("setitem", List.class, boolean.class).invoke(adapter, models, false);
        assertEquals(2, adapter.getItemCount());
        assertEquals("Alpha", name(0));
    }

    @Test
    public void appsAdapter1() throws Exception {
        checkAppsAdapter(new AppsAdapter1(models, host, new AppsAdapter1.OnItemClickListener() {
            public void onItemClick(Model item) {
                tapped.add(item);
            }

            public void onadditem(Model item) {
            }

            public void ondecreasecount(Model item) {
            }
        }));
    }

    @Test
    public void appsAdapter2() throws Exception {
        checkAppsAdapter(new AppsAdapter2(models, host, new AppsAdapter2.OnItemClickListener() {
            public void onItemClick(Model item) {
                tapped.add(item);
            }

            public void onadditem(Model item) {
            }

            public void ondecreasecount(Model item) {
            }
        }));
    }

    @Test
    public void customadapterNumbersRowsAndHidesTheCurrentOne() {
        list.setAdapter(new Customadapter(host, models, new Customadapter.CatAdapterbigCallback() {
            public void onItemClicked(int pos) {
                tapped.add(pos);
            }
        }));
        // Rows are numbered from 1, so the first row reads "Video 1".
        assertEquals("Good Morning Video 1", ((TextView) row(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals(View.VISIBLE, row(0).getVisibility());
        // Beta's iscurrentclick is true, so its row is GONE while Alpha's, which is false, stays
        // VISIBLE.
        assertEquals(View.GONE, row(1).getVisibility());
        row(0).performClick();
        assertEquals(Arrays.asList((Object) 0), tapped);
    }

    @Test
    public void customDialogAnswersOneForOkAndZeroForCancel() {
        // Each pass makes a new dialog: OK on the first pass and cancel on the second.
        for (int id : new int[]{R.id.txt_ok, R.id.txt_cancel}) {
            CustomDialogClass dialog = new CustomDialogClass(host, new CustomDialogClass.OnDialogClickListener() {
                public void onDialogImageRunClick(int positon) {
                    tapped.add(positon);
                }
            });
            dialog.show();
            dialog.findViewById(id).performClick();
            // Either button has to close the dialog as well as report.
            assertFalse(dialog.isShowing());
        }
        // OK reports 1 and cancel reports 0, in the order the loop clicked them.
        assertEquals(Arrays.asList((Object) 1, 0), tapped);
    }
}
