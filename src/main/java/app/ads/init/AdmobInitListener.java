/*
 * Receives the callback once the Google Mobile Ads SDK finishes initialising and writes a debug
 * log line; the status is ignored.
 */
package app.ads.init;

import app.util2.Logger;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdmobInitListener implements OnInitializationCompleteListener
{
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus)
    {
        Logger.debug("admob Ads init...");
    }
}
