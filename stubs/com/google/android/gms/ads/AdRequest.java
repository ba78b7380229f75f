/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here. It serves no ads: only the
 * members that the app calls, so that the app's own code runs.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
