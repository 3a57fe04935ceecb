/*
 * Connects HistoryActivity to the views in its layout. bind finds each required view by id, casts
 * it, and stores it in the activity's public field of the same role. It also attaches debounced
 * click listeners to the toolbar's right icon and back button, and both forward to the activity's
 * single onClick. unbind clears the five view fields afterwards.
 */
package com.free.translator.activities.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import free.language.translate.translator.R;

public class HistoryActivity$$ViewBinder<T extends com.free.translator.activities.history.HistoryActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,
            final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_toobar_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_toobar_title, "field 'tv_title'");
        // One lookup here feeds both the iv_right field and the click listener set just below, so
        // the listener has to be attached before view is reassigned to the next lookup.
        view = finder.findRequiredView(source, R.id.iv_toolbar_right, "field 'iv_right' and method 'onClick'");
        target.iv_right = finder.castView(view, R.id.iv_toolbar_right, "field 'iv_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'history'");
        target.history = finder.castView(view, R.id.recycler_view, "field 'history'");
        view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
        target.progress = finder.castView(view, R.id.progress, "field 'progress'");
        view = finder.findRequiredView(source, R.id.iv_empty, "field 'iv_empty'");
        target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
        // The back button gets no field, only a listener. It shares onClick with the right icon,
        // and onClick tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.iv_toobar_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay attached to their
        // views.
        target.tv_title = null;
        target.iv_right = null;
        target.history = null;
        target.progress = null;
        target.iv_empty = null;
    }
}
