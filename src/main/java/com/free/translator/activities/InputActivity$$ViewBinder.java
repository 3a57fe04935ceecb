/*
 * Connects the input screen's views to an InputActivity. bind looks up each view by resource id in
 * source and stores five of them in the activity's fields. It also routes the clicks of seven
 * views to the activity's single onClick, each through a DebouncingOnClickListener. unbind clears
 * only the five stored fields. bind needs the layout holding all these ids to be present, because
 * each lookup is a required one.
 */
package com.free.translator.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import free.language.translate.translator.R;

public class InputActivity$$ViewBinder<T extends com.free.translator.activities.InputActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error findRequiredView raises when the id is
    // absent from source. It names both uses of this view: a field and a click target.
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    // The debouncing listener drops further clicks until a re-enable step posted to the main
    // thread runs. A fast double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_querytext, "field 'et_querytext'");
    target.et_querytext = finder.castView(view, R.id.et_querytext, "field 'et_querytext'");
    view = finder.findRequiredView(source, R.id.tv_left_lang, "field 'tv_left_lang'");
    target.tv_left_lang = finder.castView(view, R.id.tv_left_lang, "field 'tv_left_lang'");
    view = finder.findRequiredView(source, R.id.tv_right_lang, "field 'tv_right_lang'");
    target.tv_right_lang = finder.castView(view, R.id.tv_right_lang, "field 'tv_right_lang'");
    view = finder.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onClick'");
    target.iv_change = finder.castView(view, R.id.iv_change, "field 'iv_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These ids only carry clicks, so the activity keeps no field for them and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.ll_left_lang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right_lang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_toobar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_input_place, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_action, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the fields set in bind so the activity stops holding those views. The click listeners
   * already set on the views are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.iv_clear = null;
    target.et_querytext = null;
    target.tv_left_lang = null;
    target.tv_right_lang = null;
    target.iv_change = null;
  }
}
