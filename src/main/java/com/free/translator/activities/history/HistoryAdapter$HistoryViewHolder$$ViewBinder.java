/*
 * Connects a history row's bookmark icon and two text views to the public fields of
 * HistoryViewHolder and nulls them on unbind. The holder's constructor triggers this through
 * ButterKnife.bind, so the fields are filled before the holder is used.
 */
package com.free.translator.activities.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import free.language.translate.translator.R;

public class HistoryAdapter$HistoryViewHolder$$ViewBinder<T extends com.free.translator.activities.history.HistoryAdapter.HistoryViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        // The quoted field name is only used to describe the view in the error when the id is
        // missing from the row layout.
        view = finder.findRequiredView(source, R.id.iv_bookmark, "field 'iv_bookmark'");
        target.iv_bookmark = finder.castView(view, R.id.iv_bookmark, "field 'iv_bookmark'");
        view = finder.findRequiredView(source, R.id.str1, "field 'str1'");
        target.str1 = finder.castView(view, R.id.str1, "field 'str1'");
        view = finder.findRequiredView(source, R.id.str2, "field 'str2'");
        target.str2 = finder.castView(view, R.id.str2, "field 'str2'");
    }

    @Override
    public void unbind(T target) {
        target.iv_bookmark = null;
        target.str1 = null;
        target.str2 = null;
    }
}
