/*
 * Runnable that initializes the Mobile Ads SDK with the application context and reports completion
 * to an AdmobInitListener.
 */
package app.startup;

import com.free.translator.TranslateApplication;
import com.google.android.gms.ads.MobileAds;

import app.ads.init.AdmobInitListener;

public class AdsInitTask implements Runnable{

    private final TranslateApplication application;

    public AdsInitTask(TranslateApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        MobileAds.initialize(application, new AdmobInitListener());
    }

}
