// Stands in for Google Mobile Ads' AdRequest (play-services-ads is not served).
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An ad request; it carries no targeting.
 */
public final class AdRequest {

    private AdRequest() {
    }

    /**
     * No device is registered as a test device here.
     */
    public boolean isTestDevice(Context context) {
        return false;
    }

    /**
     * Builds an AdRequest.
     */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
