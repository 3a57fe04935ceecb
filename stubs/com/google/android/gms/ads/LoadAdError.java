// Stands in for Google Mobile Ads' LoadAdError (play-services-ads is not served).
package com.google.android.gms.ads;

/**
 * An error reported when an ad fails to load.
 */
public final class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
