/*
 * Loads and shows one app-open full-screen ad each time the app process comes back to the
 * foreground, gated by the remote "ad_splash_switch" config flag. The constructor subscribes to
 * activity callbacks, which keep currentActivity up to date, and to process lifecycle events.
 * Process ON_START calls showAdIfAvailable, which shows a cached ad younger than four hours or
 * else starts a load. The load and show callbacks share the appOpenAd, isLoadingAd and isShowingAd
 * fields; dismissal or a failed show clears the ad and requests the next one. Loads started on
 * SplashActivity also report their elapsed time, bucketed, as an analytics event.
 */
package com.free.translator.ad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.translator.core.event.BookmarkEvent;
import app.AppHolder;
import app.event.EventLogger;
import app.event.SingleEntryMap;
import app.util2.Logger;

import com.free.translator.activities.SplashActivity;
import com.translation.app.config.AppConfig;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.mobile.studio.event.CustomEventBus;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * The single cached ad: null until a load succeeds, and null again after it is dismissed or
     * fails to show.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Set just before show() and cleared by either the dismiss or the show-failure callback, so a
     * second show can't start while one is on screen.
     */
    public boolean isShowingAd = false;
    /**
     * Blocks overlapping requests; it is set before AppOpenAd.load and cleared in both load
     * callbacks.
     */
    public boolean isLoadingAd = false;
    /**
     * Wall-clock milliseconds of the last successful load, read by isAdAvailable for the four-hour
     * age check.
     */
    public long loadTime = 0;
    public long splashRequestTime = 0;
    public boolean isSplashRequest = false;

    public final Application application;
    public Activity currentActivity;

    /**
     * Registering both observers here means tracking starts as soon as the instance is built;
     * nothing here unregisters them.
     */
    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Returns without requesting when the config switch is off, a load is in flight, or a fresh ad
     * is already cached, so repeated calls from onStart and the dismiss callbacks don't stack
     * requests.
     */
    public void loadAd() {
        boolean switchOpen = AppConfig.getInstance().isEnabled("ad_splash_switch");
        if (switchOpen) {
            if (isLoadingAd || isAdAvailable()) {
                return;
            }

            // Only loads started while the splash screen is current are timed. Either load
            // callback clears the flag.
            if (currentActivity instanceof SplashActivity) {
                isSplashRequest = true;
                splashRequestTime = System.currentTimeMillis();
            }
            // Set before the asynchronous load so a call that arrives before either callback
            // returns early.
            isLoadingAd = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            Logger.debug("adRequest.isTestDevice===" + adRequest.isTestDevice(AppHolder.getInstance().context));
            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AppOpenAd ad) {
                            super.onAdLoaded(appOpenAd);
                            // loadTime is taken here, so the four-hour window counts from load
                            // completion, not from the request.
                            appOpenAd = ad;
                            isLoadingAd = false;
                            loadTime = (new Date()).getTime();

                            Log.d("AppOpenManager", "onAdLoaded.");

                            CustomEventBus.getInstance().post(new BookmarkEvent(8));

                            // 开屏广告请求成功统计
                            if (isSplashRequest) {
                                // Cleared before logging, so a splash-started load is reported at
                                // most once.
                                isSplashRequest = false;

                                if (splashRequestTime > 0) {
                                    // Whole seconds come from integer division and fall into
                                    // buckets: 4,600 ms gives 4 and "4s", 3,999 ms gives 3 and
                                    // "0s-3s", 8,200 ms gives 8 and "7s+".
                                    long duration = System.currentTimeMillis() - splashRequestTime;
                                    long diff = duration / 1000;
                                    String timeRange = "";
                                    if (diff <= 3) {
                                        timeRange = "0s-3s";
                                    } else if (diff <= 4) {
                                        timeRange = "4s";
                                    } else if (diff <= 5) {
                                        timeRange = "5s";
                                    } else if (diff <= 6) {
                                        timeRange = "6s";
                                    } else if (diff <= 7) {
                                        timeRange = "7s";
                                    } else if (diff > 7) {
                                        timeRange = "7s+";
                                    }

                                    //广告请求耗时
                                    EventLogger.logEvent("splash_ad_require_time",
                                            new SingleEntryMap("splash_ad_require_time", timeRange));
                                }
                            }
                            Log.d("AppOpenManager", "time===" + (System.currentTimeMillis() - splashRequestTime));
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Clearing isLoadingAd lets a later onStart or dismissal retry;
                            // clearing isSplashRequest stops a later non-splash load from being
                            // timed against this start.
                            isLoadingAd = false;
                            isSplashRequest = false;

                            CustomEventBus.getInstance().post(new BookmarkEvent(9));
                            Log.d("AppOpenManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                        }
                    };

            // The load runs on the Application context in portrait orientation, so it does not
            // depend on currentActivity.
            AppOpenAd.load(
                    application, "ca-app-pub-0000000000000000/0000000000", adRequest, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    public boolean isAdAvailable() {
        if (appOpenAd == null) {
            return false;
        }

        //4h
        boolean isFresh = (new Date()).getTime() - this.loadTime < 1000l * 3600 * 4;
        return appOpenAd != null && isFresh;
    }

    public void showAdIfAvailable() {
        if (isShowingAd) {
            Log.d("AppOpenManager", "The app open ad is already showing.");
            return;
        }


        // With nothing ready this only starts a load; the load callback itself never shows the ad,
        // so display waits for a later call here.
        if (!isAdAvailable()) {
            Log.d("AppOpenManager", "The app open ad is not ready yet.");

            loadAd();
            return;
        }
        Log.d("AppOpenManager", "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;

                        Log.d("AppOpenManager", "onAdDismissedFullScreenContent.");

                        // Preload the next ad
                        loadAd();
                        CustomEventBus.getInstance().post(new BookmarkEvent(9));
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Same cleanup as dismissal: the failed ad is dropped and a replacement is
                        // requested.
                        appOpenAd = null;
                        isShowingAd = false;
                        Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());

                        loadAd();
                        CustomEventBus.getInstance().post(new BookmarkEvent(9));
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        Log.d("AppOpenManager", "onAdShowedFullScreenContent.");

                        // When the ad appears over the splash screen, the splash activity's
                        // isNavigating flag is set.
                        if (currentActivity instanceof SplashActivity) {
                            ((SplashActivity) currentActivity).isNavigating = true;
                        }
                    }
                };

        // The callback is attached before show() so its show and dismiss events reach this
        // instance.
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);

        // Set before show() so an onStart arriving meanwhile returns at the first check.
        isShowingAd = true;
        appOpenAd.show(currentActivity);
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Both started and resumed update the reference, so it points to the activity most
        // recently started or resumed.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Any destroyed activity clears the reference, even if a different activity is current.
        currentActivity = null;
    }

    /**
     * LifecycleObserver methods
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs on the process-wide ON_START, i.e. once per return to the foreground, not once per
        // activity.
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
