/*
 * Connects ChooseLanguageActivity's back icon, toolbar title and language list to its public
 * fields and nulls them on unbind. No click listeners are set here; the activity attaches its own
 * in initView.
 */
package com.free.translator.activities.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import free.language.translate.translator.R;

public class ChooseLanguageActivity$$ViewBinder<T extends com.free.translator.activities.setting.ChooseLanguageActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_toobar_back, "field 'iv_toobar_back'");
        target.iv_toobar_back = finder.castView(view, R.id.iv_toobar_back, "field 'iv_toobar_back'");
        // The title view is stored under the name tv_title_settings, although it uses the same
        // toolbar id as the history screen's title.
        view = finder.findRequiredView(source, R.id.tv_toobar_title, "field 'tv_title_settings'");
        target.tv_title_settings = finder.castView(view, R.id.tv_toobar_title, "field 'tv_title_settings'");
        view = finder.findRequiredView(source, R.id.lv_select, "field 'lv_select'");
        target.lv_select = finder.castView(view, R.id.lv_select, "field 'lv_select'");
    }

    @Override
    public void unbind(T target) {
        target.iv_toobar_back = null;
        target.tv_title_settings = null;
        target.lv_select = null;
    }
}
