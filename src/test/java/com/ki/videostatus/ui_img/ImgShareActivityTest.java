/*
 * Drives the image share screen under Robolectric as a user would: each test reaches it from the
 * home screen's images button, then taps its views and checks the header text, the grid adapter's
 * list, favourite icon resource ids, stored preferences, files on external storage,
 * content-resolver inserts and started intents. openImages has to run first in every test because
 * it sets imagesIntent, which the favourite test reuses to open the screen again. The grid, cell
 * and favIcon helpers read state the screen does not expose, through reflection and Robolectric
 * shadows.
 */
package com.ki.videostatus.ui_img;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.ki.videostatus.Adapter.ImgListAdapter;
import com.ki.videostatus.R;
import com.ki.videostatus.StaticCaches;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.helper.LocalData;
import com.ki.videostatus.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImgShareActivityTest {
    /**
     * Both storage permissions, granted before saving and echoed by refuse as the names of the
     * denied request, in this order.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * The intent that started the screen, kept by openImages so a later test can build a fresh
     * screen from the same extras.
     */
    private Intent imagesIntent;

    @Before
    public void forgetFoldersOfOtherTests() throws Exception {
        // Runs before every test, because static caches outlive a single activity and would
        // otherwise carry one test's state into the next.
        StaticCaches.forget();
    }

    private ImgShareActivity openImages() {
        // setup() drives create, start and resume, so the images button exists and has its
        // listener.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_images).performClick();
        // The click only records the intent in the shadow; the image screen is then built by hand
        // from it.
        imagesIntent = shadowOf(home).getNextStartedActivity();
        ImgShareActivity activity = Robolectric.buildActivity(ImgShareActivity.class, imagesIntent).setup().get();
        // Runs posted main-looper work so the grid has laid out its rows before a test looks for
        // them.
        shadowOf(activity.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<ModelClass> grid(ImgShareActivity activity) throws Exception {
        // Reads the adapter's private list by reflection; if ImgListAdapter renames the field,
        // getDeclaredField throws NoSuchFieldException.
        Field field = ImgListAdapter.class.getDeclaredField("al_img");
        field.setAccessible(true);
        return (ArrayList<ModelClass>) field.get(activity.rv_imggrid.getAdapter());
    }

    private static View cell(ImgShareActivity activity, int pos) {
        // Idling first lays the grid out; findViewHolderForAdapterPosition returns null for a
        // position with no bound row, which would fail here with a NullPointerException.
        shadowOf(activity.getMainLooper()).idle();
        return activity.rv_imggrid.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int favIcon(ImgShareActivity activity) {
        // Compares resource ids rather than drawables, since the shadow remembers which resource
        // each drawable was created from.
        return shadowOf(activity.iv_fav.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstImageShowsAndTheGridHoldsTheOthers() throws Exception {
        ImgShareActivity activity = openImages();
        assertEquals("Image 1", activity.tv_header.getText().toString());
        // The header shows image 1 while the grid holds the other three, so no grid entry may
        // carry position 0.
        assertEquals(3, activity.rv_imggrid.getAdapter().getItemCount());
        for (ModelClass item : grid(activity)) {
            assertTrue(item.getPos() != 0);
        }
        // The image loads asynchronously, so this polls up to 100 times at 50 ms, about five
        // seconds, idling the looper each time so a posted result can land.
        for (int i = 0; i < 100 && activity.iv_img.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(activity.getMainLooper()).idle();
        }
        assertNotNull(activity.iv_img.getDrawable());
    }

    @Test
    public void gridTapShowsThatImageAndPutsTheOldOneBack() throws Exception {
        ImgShareActivity activity = openImages();
        // Image 1 is made a favourite first, so the icon checks after the swap show that the icon
        // follows the shown image.
        activity.iv_fav.performClick();
        // The grid starts as positions 1, 2, 3, so index 1 is position 2, shown as "Image 3";
        // afterwards position 0 sits at grid index 0, position 2 has left the grid, and there are
        // still three cells.
        cell(activity, 1).performClick();
        assertEquals("Image 3", activity.tv_header.getText().toString());
        ArrayList<ModelClass> grid = grid(activity);
        assertEquals(3, grid.size());
        assertEquals(0, grid.get(0).getPos());
        for (ModelClass item : grid) {
            assertTrue(item.getPos() != 2);
        }
        // Image 3 was never marked, so the icon goes back to unfavourite; tapping index 0 then
        // restores image 1 with its favourite icon.
        assertEquals(R.mipmap.unfav_128_trans, favIcon(activity));
        cell(activity, 0).performClick();
        assertEquals("Image 1", activity.tv_header.getText().toString());
        assertEquals(R.mipmap.fav_128_trans, favIcon(activity));
    }

    @Test
    public void favouriteIsStoredAndShownWhenOpenedAnew() {
        ImgShareActivity activity = openImages();
        assertEquals(R.mipmap.unfav_128_trans, favIcon(activity));
        activity.iv_fav.performClick();
        assertEquals(R.mipmap.fav_128_trans, favIcon(activity));
        // The favourite is stored under the "favimglist" key as text that names the image file.
        assertTrue(LocalData.getString(activity, "favimglist", "").contains("img1.png"));

        // A new screen from the same intent must read the stored favourite back instead of
        // starting unmarked.
        activity = Robolectric.buildActivity(ImgShareActivity.class, imagesIntent).setup().get();
        assertEquals(R.mipmap.fav_128_trans, favIcon(activity));
        activity.iv_fav.performClick();
        assertEquals(R.mipmap.unfav_128_trans, favIcon(activity));
        // Removing the only favourite leaves the stored list as "[]", not as an empty string.
        assertEquals("[]", LocalData.getString(activity, "favimglist", ""));
    }

    @Test
    public void saveWritesTheImageAndRegistersIt() {
        ImgShareActivity activity = openImages();
        // Granted before the tap so the save itself runs rather than a permission request.
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        activity.iv_down.performClick();
        assertEquals("Image Saved In Anniversary Messages Folder", ShadowToast.getTextOfLatestToast());
        File folder = new File(Environment.getExternalStorageDirectory(), "Anniversary Messages");
        // Takes the first file found in the folder and needs it to have content.
        File saved = folder.listFiles()[0];
        assertTrue(saved.length() > 0);
        // The first insert has to register the saved path in MediaStore's external image table,
        // under the DATA column.
        ShadowContentResolver.InsertStatement insert = shadowOf(activity.getContentResolver()).getInsertStatements().get(0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(saved.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.Images.Media.DATA));
    }

    @Test
    public void shareSendsTheImageThroughTheFileProvider() {
        ImgShareActivity activity = openImages();
        activity.iv_share.performClick();
        // Sharing is checked through the started intent: a PNG stream whose content URI carries
        // the app's provider authority.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.ki.videostatus.provider", uri.getAuthority());
        // The URI's last segment is the file name, which must exist with content under the Sent
        // subfolder.
        File sent = new File(Environment.getExternalStorageDirectory(), "Anniversary Messages/Sent/" + uri.getLastPathSegment());
        assertTrue(sent.length() > 0);
    }

    @Test
    public void refusedPermissionIsAskedAgainUntilNeverAskAgain() throws Exception {
        ImgShareActivity activity = openImages();
        // Opening the screen already asked for storage permission with the activity's own request
        // code.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        assertEquals(ImgShareActivity.REQUEST_PERMISSION_KEY, first.requestCode);
        // With the rationale flag true, a refusal has to bring a toast and a second request, which
        // is a new request object.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        refuse(activity, first);
        ShadowActivity.PermissionsRequest second = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(first, second);
        assertEquals("You must accept permissions.", ShadowToast.getTextOfLatestToast());

        // With "never ask again" the system refuses at once, so asking again would loop.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        refuse(activity, second);
        // The same object is still the latest, so no further request was made.
        assertSame(second, shadowOf(activity).getLastRequestedPermission());
    }

    // The answer comes back as the system sends it, which also ends the request that is pending.
    private static void refuse(Activity activity, ShadowActivity.PermissionsRequest request) throws Exception {
        // Both names are denied in STORAGE order; these two extras are the keys the framework
        // reads for a permission result.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // A private framework method, reached by reflection; the "@android:requestPermissions:"
        // target makes Activity route the answer to its permission-result callback, as a real
        // answer would be routed.
        Method dispatch = Activity.class.getDeclaredMethod("dispatchActivityResult", String.class, int.class, int.class, Intent.class, String.class);
        dispatch.setAccessible(true);
        dispatch.invoke(activity, "@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer, "test");
    }

    @Test
    public void homeStartsANewTaskAndBackReturns() {
        Activity activity = openImages();
        activity.findViewById(R.id.iv_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals on the whole flag set means new task plus clear task must be the only flags
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        activity.findViewById(R.id.iv_back).performClick();
        // Back just finishes this screen, with no intent to check.
        assertTrue(activity.isFinishing());
    }
}
