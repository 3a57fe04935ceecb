/*
 * Connects TranslateFragment's layout to its fields and click handler through ButterKnife. bind
 * looks up each view by id in the given source, casts it to the field's declared type and stores
 * it on the target. unbind sets those same fields back to null. Every clickable view, whether or
 * not it is also stored in a field, forwards its clicks to the single target.onClick(View), which
 * tells them apart by id. bind must run after the layout exists and before any field is read;
 * after unbind the fields are null, so later code has to check them.
 */
package com.free.translator.activities.translate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.free.translator.views.RecentView;
import com.free.translator.views.TResultView;

import free.language.translate.translator.R;

/**
 * Typed on TranslateFragment or a subclass, so it can write the fragment's public view fields
 * directly.
 */
public class TranslateFragment$$ViewBinder<T extends TranslateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // layout, so a layout that drops one of these ids fails at bind time instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_left_lang, "field 'tv_left_lang'");
    target.tv_left_lang = finder.castView(view, R.id.tv_left_lang, "field 'tv_left_lang'");
    view = finder.findRequiredView(source, R.id.tv_right_lang, "field 'tv_right_lang'");
    target.tv_right_lang = finder.castView(view, R.id.tv_right_lang, "field 'tv_right_lang'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    // Each debouncing listener passes the click to target.onClick with the pressed view, whose id
    // picks the action; a click arriving right after another is dropped, so a double tap does not
    // run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_querytext, "field 'et_querytext'");
    target.et_querytext = finder.castView(view, R.id.et_querytext, "field 'et_querytext'");
    view = finder.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'onClick'");
    target.iv_change = finder.castView(view, R.id.iv_change, "field 'iv_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recent_view, "field 'recent_view'");
    target.recent_view = finder.castView(view, R.id.recent_view, "field 'recent_view'");
    view = finder.findRequiredView(source, R.id.iv_action, "field 'iv_action' and method 'onClick'");
    target.iv_action = finder.castView(view, R.id.iv_action, "field 'iv_action'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_speak, "field 'iv_speak' and method 'onClick'");
    target.iv_speak = finder.castView(view, R.id.iv_speak, "field 'iv_speak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.view_net_error, "field 'view_net_error'");
    // Declared as a plain View in the fragment, so no cast is needed.
    target.view_net_error = view;
    view = finder.findRequiredView(source, R.id.translate_result_view, "field 'translate_result_view'");
    target.translate_result_view = finder.castView(view, R.id.translate_result_view, "field 'translate_result_view'");
    view = finder.findRequiredView(source, R.id.spin_kit, "field 'spin_kit'");
    target.spin_kit = finder.castView(view, R.id.spin_kit, "field 'spin_kit'");
    view = finder.findRequiredView(source, R.id.fl_ad_container, "field 'fl_ad_container'");
    target.fl_ad_container = finder.castView(view, R.id.fl_ad_container, "field 'fl_ad_container'");
    // The last four ids are looked up only to attach click listeners; they have no field, so
    // unbind has nothing to clear for them.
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
    view = finder.findRequiredView(source, R.id.ll_input_place, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_net_retry, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_left_lang = null;
    target.tv_right_lang = null;
    target.iv_clear = null;
    target.et_querytext = null;
    target.iv_change = null;
    target.recent_view = null;
    target.iv_action = null;
    target.iv_speak = null;
    target.view_net_error = null;
    target.translate_result_view = null;
    target.spin_kit = null;
    target.fl_ad_container = null;
  }
}
