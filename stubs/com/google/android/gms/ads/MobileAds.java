// Stands in for Google Mobile Ads' MobileAds (play-services-ads is not served): there is no ad
// network here, so initialisation only reports completion.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Entry point of the ads SDK.
 */
public final class MobileAds {

    private MobileAds() {
    }

    /**
     * Reports completion to the listener on the main thread.
     */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }
}
