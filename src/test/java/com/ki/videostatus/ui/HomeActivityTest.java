/*
 * Starts the app through the launch intent from the manifest. The test checks that it reaches
 * HomeActivity and that each entry opens its screen with the expected contents. The images entry's
 * extras are decoded back into ModelClass objects, and every url must name a real asset.
 */
package com.ki.videostatus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ki.videostatus.R;
import com.ki.videostatus.Rest.ModelClass;
import com.ki.videostatus.ui_img.ImgShareActivity;
import com.ki.videostatus.ui_msg.MsgListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does: the manifest's launcher entry. The README's start command runs
 * this test.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void launcherOpensHomeAndEachEntryOpensItsScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry, so a change of launcher activity fails the
        // next assertion.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // The class is loaded from the resolved name, not hard-coded, so the started activity is
        // exactly the one the manifest names.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        home.findViewById(R.id.tv_messages).performClick();
        // The click only records the started intent. The screen is built from it separately on the
        // next line.
        Intent messages = shadowOf(home).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), messages.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(MsgListActivity.class, messages).setup().get();
        // The message list must come up with 30 rows.
        assertEquals(30, ((RecyclerView) list.findViewById(R.id.rv_msglsit)).getAdapter().getItemCount());

        home.findViewById(R.id.tv_images).performClick();
        Intent images = shadowOf(home).getNextStartedActivity();
        assertEquals(ImgShareActivity.class.getName(), images.getComponent().getClassName());
        // A default of -1 tells a missing extra apart from the expected 0.
        assertEquals(0, images.getIntExtra("pos", -1));
        ModelClass[] al_img = new Gson().fromJson(images.getStringExtra("array"), ModelClass[].class);
        for (int i = 0; i < al_img.length; i++) {
            // Each image's pos must equal its index in the list.
            assertEquals(i, al_img[i].getPos());
            // Removing the asset prefix leaves the asset's own name. open throws if no such asset
            // exists, which fails the test.
            context.getAssets().open(al_img[i].getImage_url().replace("file:///android_asset/", "")).close();
        }
        Activity image = Robolectric.buildActivity(ImgShareActivity.class, images).setup().get();
        // Opened at pos 0, the viewer's header must read "Image 1".
        assertEquals("Image 1", ((TextView) image.findViewById(R.id.tv_header)).getText().toString());
    }
}
