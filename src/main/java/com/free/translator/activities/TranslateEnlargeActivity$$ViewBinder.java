/*
 * Binds the enlarged-text screen. tv_value is stored in a TranslateEnlargeActivity. The back and
 * speak buttons are looked up only to route their clicks, debounced, to the activity's onClick.
 * unbind clears tv_value, the only stored field.
 */
package com.free.translator.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import free.language.translate.translator.R;

public class TranslateEnlargeActivity$$ViewBinder<T extends com.free.translator.activities.TranslateEnlargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tv_value'");
    target.tv_value = finder.castView(view, R.id.tv_value, "field 'tv_value'");
    // Neither click-only view is kept in a field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_toobar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toolbar_speak, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_value = null;
  }
}
