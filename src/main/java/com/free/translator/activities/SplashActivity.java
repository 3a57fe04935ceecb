/*
 * Runs the splash screen. initView starts an InnerProgressBar, moves it to step 2 after one
 * second, and calls goHome when the bar reports its end. This happens unless isNavigating is true
 * at that moment. BookmarkEvent type 8 sets that flag and asks the application's startupManager to
 * show an ad if one is available. Type 9 clears it and fades the logo in from 0.6 alpha with a
 * SplashAnimatorListener attached. goHome replaces the splash with HomeActivity.
 */
package com.free.translator.activities;

import android.animation.ObjectAnimator;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import butterknife.Bind;

import app.common.CommonUtil;

import com.free.translator.TranslateApplication;
import com.free.translator.base.TBaseActivity;
import com.free.translator.views.InnerProgressBar;
import com.squareup.otto.Subscribe;
import app.callbacks.SplashAnimatorListener;
import com.translation.app.config.AppConfig;
import app.translator.core.event.BookmarkEvent;

import free.language.translate.translator.R;

/**
 * Show Splash page
 */
public class SplashActivity extends TBaseActivity{
    @Bind(R.id.iv_logo)
    public ImageView iv_logo;
    @Bind(R.id.ll_logo)
    public ViewGroup ll_logo;
    @Bind(R.id.progress_bar)
    public InnerProgressBar progressBar;
    /**
     * True while the type 8 path is active. It stops the progress bar's end callback from
     * navigating at the same time; type 9 resets it to false.
     */
    public boolean isNavigating = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView(View decorView) {
        // The returned instance is discarded; the call only obtains the AppConfig singleton at
        // splash start.
        AppConfig.getInstance();
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The bound field can be null by the time this runs one second later, for example
                // once the binder's unbind has cleared it.
                if (progressBar != null) {
                    progressBar.setStep(2);
                }
            }
        }, 1000);
        progressBar.setOnInnerProgressBarListener(new InnerProgressBar.OnInnerProgressBarListener() {
            @Override
            public void onProgressEnd() {
                if (!isNavigating) {
                    goHome();
                }
            }
        });
        progressBar.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Same null guard as the delayed step, since the field may already be cleared when
        // onDestroy runs.
        if (progressBar != null) {
            progressBar.onDestroy();
        }
    }

    public void goHome() {
        // HomeActivity is opened only when CommonUtil.isContextValid returns true. Otherwise the splash stays open.
        if (CommonUtil.isContextValid(SplashActivity.this)) {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            startActivity(intent);
            finish();
            // Called after finish so the splash leaves with a fade-out and HomeActivity has no
            // enter animation (0).
            overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(BookmarkEvent event) {
        switch (event.type) {
            case 8:
                // A type 8 event arriving while the splash is finishing is ignored and leaves
                // isNavigating unchanged.
                if (SplashActivity.this.isFinishing()) {
                    return;
                }
                isNavigating = true;
                Application application = SplashActivity.this.getApplication();
                if (application instanceof TranslateApplication) {
                    ((TranslateApplication) application).startupManager.showAdIfAvailable();
                }
                break;
            case 9:
                isNavigating = false;
                ObjectAnimator animator = ObjectAnimator.ofFloat(iv_logo, "alpha", 0.6F, 1.0F).setDuration(100);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new SplashAnimatorListener(SplashActivity.this));
                animator.start();
                break;
            default:
                break;
        }
    }
}
