// Stands in for Google Mobile Ads' OnInitializationCompleteListener (play-services-ads is not served).
package com.google.android.gms.ads.initialization;

/**
 * Called once MobileAds.initialize has finished.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
