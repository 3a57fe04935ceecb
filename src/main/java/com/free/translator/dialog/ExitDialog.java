/*
 * Shows an exit prompt whose layout includes a container for an ad banner; its view binder
 * supplies that container and handles the exit tap.
 */
package com.free.translator.dialog;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.free.translator.base.TBaseDialog;
import com.studio.adx.AdxBanner;

import free.language.translate.translator.R;

public class ExitDialog extends TBaseDialog {
    @Bind(R.id.fl_ad_container)
    public FrameLayout fl_ad_container;

    /**
     * Called by the binder's exit handler just before the activity is finished.
     */
    public ExitCallback exitListener;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit_view;
    }

    @Override
    public void initViews(View view) {
        // Any failure while creating or showing the banner is caught and printed, so the dialog
        // still opens, just without an ad.
        try {
            AdxBanner banner = new AdxBanner(getContext());
            banner.showBanner();
            fl_ad_container.addView(banner);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ExitCallback {
        void onExit();
    }
}
