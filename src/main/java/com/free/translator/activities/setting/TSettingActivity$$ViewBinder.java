/*
 * Binds the settings screen's views to its activity. bind looks up each id in the given source,
 * stores four of the found views in fields on the target and gives nine views a click listener.
 * Eight of the listeners forward the clicked view to target.onItemClick, and the back arrow's
 * listener calls target.finish(). unbind clears only those four fields.
 */
package com.free.translator.activities.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import free.language.translate.translator.R;

/**
 * T may be the activity or any subclass of it, so one binder serves both.
 */
public class TSettingActivity$$ViewBinder<T extends TSettingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tv_title_settings = finder.castView(finder.findRequiredView(source, R.id.tv_toobar_title, "field 'tv_title_settings'"), R.id.tv_toobar_title, "field 'tv_title_settings'");
        // The same View instance is both cast into a field and given a listener, so the lookup is
        // done once and the view variable is reused for the next id.
        view = finder.findRequiredView(source, R.id.siv_set_language, "field 'siv_set_language' and method 'onItemClick'");
        target.siv_set_language = finder.castView(view, R.id.siv_set_language, "field 'siv_set_language'");
        // DebouncingOnClickListener collapses rapid repeated taps into one doClick call, so
        // onItemClick is not started twice by a double tap.
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        // adx_list only gets a field, not a listener; its banners are wired to clicks separately
        // when the activity fills it in.
        target.adx_list = finder.castView(finder.findRequiredView(source, R.id.adx_list, "field 'adx_list'"), R.id.adx_list, "field 'adx_list'");
        view = finder.findRequiredView(source, R.id.siv_about, "field 'siv_about' and method 'onItemClick'");
        target.siv_about = finder.castView(view, R.id.siv_about, "field 'siv_about'");
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        // Although the description string names onBack, the listener below calls target.finish()
        // directly, so tapping the back arrow closes the activity with nothing else on target
        // involved.
        view = finder.findRequiredView(source, R.id.iv_toobar_back, "method 'onBack'");
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.finish();
                return ;
            }
        });
        // This id and the ones after it get listeners only and no target field, so the activity
        // reaches them solely through the View passed to onItemClick.
        view = finder.findRequiredView(source, R.id.ll_setting_bookmark, "method 'onItemClick'");
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_setting_history, "method 'onItemClick'");
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_share, "method 'onItemClick'");
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_feedback, "method 'onItemClick'");
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_rate_us, "method 'onItemClick'");
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_privacy, "method 'onItemClick'");
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.siv_more_apps, "method 'onItemClick'");
        view .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onItemClick(view);
            }
        });
    }

    /**
     * Only the four fields are nulled; the listeners stay attached to their views and still hold
     * target.
     */
    @Override
    public void unbind(T target) {
        target.tv_title_settings = null;
        target.siv_set_language = null;
        target.adx_list = null;
        target.siv_about = null;

    }
}
