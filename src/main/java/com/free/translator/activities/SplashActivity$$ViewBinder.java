/*
 * Binds the splash screen's logo image, logo container and InnerProgressBar into a
 * SplashActivity's fields by resource id, with no click handlers. unbind clears iv_logo and
 * progressBar.
 */
package com.free.translator.activities;

import android.view.View;

import butterknife.ButterKnife;

import free.language.translate.translator.R;

public class SplashActivity$$ViewBinder<T extends com.free.translator.activities.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'iv_logo'");
    target.iv_logo = finder.castView(view, R.id.iv_logo, "field 'iv_logo'");
    view = finder.findRequiredView(source, R.id.ll_logo, "field 'll_logo'");
    target.ll_logo = finder.castView(view, R.id.ll_logo, "field 'll_logo'");
    // The field is progressBar while the id is progress_bar; the description strings use the field
    // name.
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.iv_logo = null;
    target.progressBar = null;
  }
}
