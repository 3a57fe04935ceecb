/*
 * Looks up each view RateUsDialog needs by id and stores it in the matching public field of the
 * target dialog. findRequiredView fails with an error naming the field when an id is missing from
 * the layout, so the layout must contain all ten views, including the title view that is fetched
 * but not stored. unbind nulls every stored field so the dialog keeps no views after its own view
 * is gone. No click listeners are set here; RateUsDialog attaches them itself in initViews, which
 * therefore has to run after this binding.
 */
package com.free.translator.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import free.language.translate.translator.R;

public class RateUsDialog$$ViewBinder<T extends RateUsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The five stars are bound in order; RateUsDialog builds its star list in the same order, so
    // that list's index matches the star number minus one.
    view = finder.findRequiredView(source, R.id.iv_star_1, "field 'iv_star_1'");
    target.iv_star_1 = finder.castView(view, R.id.iv_star_1, "field 'iv_star_1'");
    view = finder.findRequiredView(source, R.id.iv_star_2, "field 'iv_star_2'");
    target.iv_star_2 = finder.castView(view, R.id.iv_star_2, "field 'iv_star_2'");
    view = finder.findRequiredView(source, R.id.iv_star_3, "field 'iv_star_3'");
    target.iv_star_3 = finder.castView(view, R.id.iv_star_3, "field 'iv_star_3'");
    view = finder.findRequiredView(source, R.id.iv_star_4, "field 'iv_star_4'");
    target.iv_star_4 = finder.castView(view, R.id.iv_star_4, "field 'iv_star_4'");
    view = finder.findRequiredView(source, R.id.iv_star_5, "field 'iv_star_5'");
    target.iv_star_5 = finder.castView(view, R.id.iv_star_5, "field 'iv_star_5'");
    view = finder.findRequiredView(source, R.id.iv_custom_icon, "field 'iv_custom_icon'");
    target.iv_custom_icon = finder.castView(view, R.id.iv_custom_icon, "field 'iv_custom_icon'");
    view = finder.findRequiredView(source, R.id.tv_custom_title, "field 'tv_custom_title'");
    // the title view is required by the layout but not kept by the dialog
    TextView customTitle = finder.castView(view, R.id.tv_custom_title, "field 'tv_custom_title'");
    view = finder.findRequiredView(source, R.id.star_ok_btn, "field 'starOkBtn'");
    target.starOkBtn = finder.castView(view, R.id.star_ok_btn, "field 'starOkBtn'");
    view = finder.findRequiredView(source, R.id.exit_app, "field 'exit_app'");
    target.exit_app = finder.castView(view, R.id.exit_app, "field 'exit_app'");
  }

  /**
   * The title view is left out because no field holds it.
   */
  @Override public void unbind(T target) {
    target.iv_star_1 = null;
    target.iv_star_2 = null;
    target.iv_star_3 = null;
    target.iv_star_4 = null;
    target.iv_star_5 = null;
    target.iv_custom_icon = null;
    target.starOkBtn = null;
    target.exit_app = null;
  }
}
