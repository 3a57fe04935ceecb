/*
 * Asks for a one-to-five star rating and sends the user to feedback or to the store page. Tapping
 * a star lights it and every star before it, picks a face icon, stores a 0-based rating and
 * enables the OK button. OK marks the rating as done in preferences, then opens feedback for low
 * ratings or Google Play for high ones, and closes. The exit text closes the dialog and then
 * finishes the activity. The fifth star pulses from initViews until onDestroyView cancels the
 * animation.
 */
package com.free.translator.dialog;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.CommonUtil;
import app.util.AppUtils;
import app.util2.FeedbackUtil;

import butterknife.Bind;

import com.free.translator.TranslateApplication;
import com.free.translator.base.TBaseActivity;
import com.free.translator.base.TBaseDialog;

import free.language.translate.translator.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 评价窗口
 */
public class RateUsDialog extends TBaseDialog {
    public static final int DEFAULT_RATING = 0;
    @Bind(R.id.star_ok_btn)
    public TextView starOkBtn;
    @Bind(R.id.exit_app)
    public TextView exit_app;
    @Bind(R.id.iv_star_1)
    public ImageView iv_star_1;
    @Bind(R.id.iv_star_2)
    public ImageView iv_star_2;
    @Bind(R.id.iv_star_3)
    public ImageView iv_star_3;
    @Bind(R.id.iv_star_4)
    public ImageView iv_star_4;
    @Bind(R.id.iv_star_5)
    public ImageView iv_star_5;
    @Bind(R.id.iv_custom_icon)
    public ImageView iv_custom_icon;
    /**
     * 0-based index of the last star tapped: 0 for one star, up to 4 for five stars.
     */
    public int rating;
    /**
     * The pulse on the fifth star; it runs until the dialog's view is destroyed.
     */
    public ObjectAnimator animator;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rate_us_view;
    }

    @Override
    public void initViews(View view) {
        // OK stays disabled until a star is tapped, so its handler only ever reads a rating chosen
        // by a tap.
        starOkBtn.setEnabled(false);
        final List<ImageView> stars = new ArrayList<>();
        stars.add(iv_star_1);
        stars.add(iv_star_2);
        stars.add(iv_star_3);
        stars.add(iv_star_4);
        stars.add(iv_star_5);
        // Makes the fifth star pulse between 90% and 110% scale once a second while the dialog is
        // shown.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.1f, 0.9f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.1f, 0.9f);
        animator = ObjectAnimator.ofPropertyValuesHolder(iv_star_5, pvhX, pvhY);
        // Each cycle starts and ends at 0.9, so restarting every 1000 ms gives a smooth pulse
        // without a jump.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        for (int i = 0; i < stars.size(); i++) {
            // A final copy of i is needed because each anonymous listener captures the value for
            // its own star.
            final int starIndex = i;
            ImageView iv_star = stars.get(i);
            iv_star.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    starOkBtn.setEnabled(true);
                    // Lights stars 0 to starIndex and clears the rest, so tapping star 2 after
                    // star 4 turns stars 3 to 5 off again.
                    for (int j = 0; j < stars.size(); j++) {
                        if (j <= starIndex) {
                            stars.get(j).setImageDrawable(CommonUtil.getDrawable(R.drawable.dialog_5_star_select));
                        } else {
                            stars.get(j).setImageDrawable(CommonUtil.getDrawable(R.drawable.dialog_5_star));
                        }
                    }
                    // Indexes 0 and 1 share one face, index 2 gets another, and 3 and 4 share a
                    // third.
                    if (starIndex < 2) {
                        iv_custom_icon.setImageDrawable(CommonUtil.getDrawable(R.drawable.feed_back_emoji_one));
                    } else if (starIndex == 2) {
                        iv_custom_icon.setImageDrawable(CommonUtil.getDrawable(R.drawable.feed_back_emoji_four));
                    } else if (starIndex == 3) {
                        iv_custom_icon.setImageDrawable(CommonUtil.getDrawable(R.drawable.feed_back_emoji_five));
                    } else if (starIndex == 4) {
                        iv_custom_icon.setImageDrawable(CommonUtil.getDrawable(R.drawable.feed_back_emoji_five));
                    }
                    rating = starIndex;
                }
            });
        }
        starOkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saved for every rating before branching, so a low score also counts as having
                // rated.
                CommonUtil.putPref("rate_us", Boolean.TRUE);
                // Indexes 0 to 2 (one to three stars) open feedback; for example, tapping the
                // fourth star gives rating 3 and opens Google Play.
                if (rating < 3) {
                    FeedbackUtil.sendFeedback(getActivity(), "", "");
                } else {
                    AppUtils.goToGooglePlay(getActivity());
                }
                RateUsDialog.this.dismiss();
            }
        });
        exit_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; finishing is posted to the handler so that it
                // runs after the click handling is complete.
                if (CommonUtil.isContextValid(getActivity())) {
                    dismiss();
                    TranslateApplication.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The activity is checked again when the posted task runs, since it
                            // may have been destroyed in between.
                            if (CommonUtil.isContextValid(activity)) {
                                ((TBaseActivity) activity).finish();
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The animation repeats without end, so it is cancelled here before the view is torn down.
        animator.cancel();
        super.onDestroyView();
    }

    /**
     * Centres the dialog at full width with about 40% dimming behind it and a transparent window
     * background, so only the layout's own shape is drawn.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.dimAmount = 0.39999998f;
        window.setAttributes(wlp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
