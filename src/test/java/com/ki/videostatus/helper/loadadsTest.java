/*
 * Tests that the loadads singleton returns one instance, that an interstitial request reports back
 * exactly once after the main looper runs, and that hasPermissions is true only when every
 * permission named is granted.
 */
package com.ki.videostatus.helper;

import android.Manifest;
import android.app.Activity;

import com.ki.videostatus.ui.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class loadadsTest {

    @Test
    public void interstitialReportsBackOnceAndPermissionsAreCheckedTogether() {
        Activity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        // Two calls must return the same object.
        assertSame(loadads.getInstance(), loadads.getInstance());
        loadads.getInstance().loadintertialads(activity, new loadads.MyCallback() {
            @Override
            public void callbackCall(String adstatus) {
                calls.add(adstatus);
            }
        });
        // Running the looper lets the load finish. Whether it is closed or failed, the callback
        // must have fired exactly once.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(1, calls.size());

        // Only READ_EXTERNAL_STORAGE is granted, so WRITE_EXTERNAL_STORAGE stays denied.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertTrue(loadads.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE));
        // One denied permission among those named makes the whole check false.
        assertFalse(loadads.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
