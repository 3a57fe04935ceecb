// Stands in for Google Mobile Ads' AppOpenAd (play-services-ads is not served). There is no ad
// network: a load answers "no fill" unless a test called fillNextLoads(true), and a shown ad stays
// on screen until a test calls dismissShowing().
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * An app open ad: loaded with load(), shown once with show(Activity).
 */
public final class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /** Test hook: whether loads fill (default false, i.e. every load fails with "no fill"). */
    private static boolean fillLoads = false;
    /** The ad currently on screen, if any. */
    private static AppOpenAd showingAd;

    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    /**
     * Test hook: makes the following loads fill (true) or answer "no fill" (false, the default).
     * The setting stays until changed.
     */
    public static void fillNextLoads(boolean fill) {
        fillLoads = fill;
    }

    /**
     * Test hook: closes the ad on screen and calls its onAdDismissedFullScreenContent.
     * Returns false when no ad is showing.
     */
    public static boolean dismissShowing() {
        AppOpenAd ad = showingAd;
        if (ad == null) {
            return false;
        }
        showingAd = null;
        if (ad.fullScreenContentCallback != null) {
            ad.fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
        return true;
    }

    /**
     * Answers on the main thread: onAdLoaded with a new ad when loads fill, otherwise
     * onAdFailedToLoad with a "no fill" error.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, int orientation,
                            final AppOpenAdLoadCallback loadCallback) {
        final boolean fill = fillLoads;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    loadCallback.onAdLoaded(new AppOpenAd());
                } else {
                    loadCallback.onAdFailedToLoad(new LoadAdError("No fill."));
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Puts the ad on screen over the activity and calls onAdShowedFullScreenContent; without an
     * activity calls onAdFailedToShowFullScreenContent instead.
     */
    public void show(Activity activity) {
        if (activity == null) {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(
                        new AdError("No activity to show the ad on."));
            }
            return;
        }
        showingAd = this;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }

    /**
     * Receives the result of load().
     */
    public abstract static class AppOpenAdLoadCallback {

        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
