package com.free.translator;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.AppHolder;
import app.startup.AdsInitTask;

import com.free.translator.ad.AppOpenManager;

/**
 * The application: holds the application context for AppHolder, the main-thread handler, and the
 * app-open ad manager, and starts the ads SDK.
 */
public class TranslateApplication extends Application {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    private static Context context;

    public AppOpenManager startupManager;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AppHolder.getInstance().context = context;
        new AdsInitTask(this).run();
        startupManager = new AppOpenManager(this);
    }
}
