/*
 * Connects the translation result screen's views to a TranslateResultActivity. bind stores six
 * views in fields: the toolbar title, the bookmark icon, and both language labels and texts. It
 * routes the clicks of seven views, each debounced, to the activity's single onClick. unbind nulls
 * the six stored fields.
 */
package com.free.translator.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import free.language.translate.translator.R;

public class TranslateResultActivity$$ViewBinder<T extends com.free.translator.activities.TranslateResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id is tv_toobar_title but the field is tv_title; the description strings use the field
    // name.
    view = finder.findRequiredView(source, R.id.tv_toobar_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_toobar_title, "field 'tv_title'");
    // The bookmark icon is both stored, so onClick can change its selected state, and clickable.
    view = finder.findRequiredView(source, R.id.iv_bookmark, "field 'iv_bookmark' and method 'onClick'");
    target.iv_bookmark = finder.castView(view, R.id.iv_bookmark, "field 'iv_bookmark'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice1, "field 'iv_voice1' and method 'onClick'");
    ImageView voiceView1 = finder.castView(view, R.id.iv_voice1, "field 'iv_voice1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lan1, "field 'tv_lan1'");
    target.tv_lan1 = finder.castView(view, R.id.tv_lan1, "field 'tv_lan1'");
    // The first text view is clickable as well as stored; its click opens the text for editing in
    // the activity's onClick.
    view = finder.findRequiredView(source, R.id.tv_value1, "field 'tv_value1' and method 'onClick'");
    target.tv_value1 = finder.castView(view, R.id.tv_value1, "field 'tv_value1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_voice2, "field 'iv_voice2' and method 'onClick'");
    ImageView voiceView2 = finder.castView(view, R.id.iv_voice2, "field 'iv_voice2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_lan2, "field 'tv_lan2'");
    target.tv_lan2 = finder.castView(view, R.id.tv_lan2, "field 'tv_lan2'");
    // The second text view is stored only; it has no click handler.
    view = finder.findRequiredView(source, R.id.tv_value2, "field 'tv_value2'");
    target.tv_value2 = finder.castView(view, R.id.tv_value2, "field 'tv_value2'");
    // Copy and back buttons are looked up for their clicks only and are not kept in fields.
    view = finder.findRequiredView(source, R.id.iv_copy1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_copy2, "method 'onClick'");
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
  }

  /**
   * Clears exactly the six fields assigned in bind.
   */
  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.iv_bookmark = null;
    target.tv_lan1 = null;
    target.tv_value1 = null;
    target.tv_lan2 = null;
    target.tv_value2 = null;
  }
}
