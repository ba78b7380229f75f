/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here. It serves no ads: only the
 * members that the app calls, so that the app's own code runs.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Initializes nothing, unlike the SDK.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
