// Stands in for Google Mobile Ads' InitializationStatus (play-services-ads is not served).
package com.google.android.gms.ads.initialization;

/**
 * The status handed to OnInitializationCompleteListener; there are no adapters to report on.
 */
public final class InitializationStatus {
}
