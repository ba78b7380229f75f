/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: the listener of an ad's
 * events, each doing nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
