// Stands in for Google Mobile Ads' AdError (play-services-ads is not served).
package com.google.android.gms.ads;

/**
 * An error reported by an ad.
 */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
