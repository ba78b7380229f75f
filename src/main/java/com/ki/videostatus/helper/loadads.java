package com.ki.videostatus.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ki.videostatus.R;

/**
 * Interstitial ads of every screen, and the permission check that the screens share.
 */
public class loadads {
    /**
     * One instance is shared app-wide and made on first use.
     */
    private static loadads instance;

    public interface MyCallback {
        void callbackCall(String adstatus);
    }

    public static loadads getInstance() {
        if (instance == null) {
            instance = new loadads();
        }
        return instance;
    }

    /**
     * Asks for an interstitial and shows it once it has loaded. The callback runs once: when the
     * ad is closed, or when none could be loaded.
     */
    public void loadintertialads(Activity activity, final MyCallback callback) {
        // A new ad object and a new request are made on every call; nothing is kept between calls.
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown the moment it has loaded, over whatever screen is up then.
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                // Callers get "closed" here or "failed" below; ShareMsgActivity goes on the same
                // way with either.
                callback.callbackCall("closed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                callback.callbackCall("failed");
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * True only when every permission named is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // With no permissions named, the loop never runs and the answer is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
