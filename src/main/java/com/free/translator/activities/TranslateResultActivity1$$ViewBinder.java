/*
 * Connects TranslateResultActivity1's annotated views to the views found under a source by
 * resource ID, and wires the query text field and the toolbar back icon to the activity's onClick.
 * bind must run before the activity touches its view fields, and unbind clears those fields again.
 * Every lookup uses findRequiredView, so a missing ID fails the whole bind rather than leaving a
 * field null.
 */
package com.free.translator.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import free.language.translate.translator.R;

public class TranslateResultActivity1$$ViewBinder<T extends TranslateResultActivity1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_toobar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_toobar_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_left_lang, "field 'tv_left_lang'");
    target.tv_left_lang = finder.castView(view, R.id.tv_left_lang, "field 'tv_left_lang'");
    view = finder.findRequiredView(source, R.id.tv_right_lang, "field 'tv_right_lang'");
    target.tv_right_lang = finder.castView(view, R.id.tv_right_lang, "field 'tv_right_lang'");
    // The query field is both stored and clickable; the debouncing listener forwards taps to the
    // activity's onClick, which tells the two sources apart by view ID.
    view = finder.findRequiredView(source, R.id.et_querytext, "field 'et_querytext' and method 'onClick'");
    target.et_querytext = finder.castView(view, R.id.et_querytext, "field 'et_querytext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear'");
    ImageView clearView = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    view = finder.findRequiredView(source, R.id.translate_result_view, "field 'translate_result_view'");
    target.translate_result_view = finder.castView(view, R.id.translate_result_view, "field 'translate_result_view'");
    // The back icon has no field, so only its click handler is bound here.
    view = finder.findRequiredView(source, R.id.iv_toobar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Drops the view references set in bind so the activity stops holding them; the click listeners
   * set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_left_lang = null;
    target.tv_right_lang = null;
    target.et_querytext = null;
    target.translate_result_view = null;
  }
}
