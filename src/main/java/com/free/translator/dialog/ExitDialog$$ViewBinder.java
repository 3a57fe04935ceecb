/*
 * Binds ExitDialog's ad container field and wires the exit text with a debounced click handler. A
 * tap runs the dialog's exit callback, if one is set, and then finishes the hosting activity.
 * unbind clears only the container field, since the click listener holds its own reference to the
 * target.
 */
package com.free.translator.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import free.language.translate.translator.R;

public class ExitDialog$$ViewBinder<T extends ExitDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_ad_container, "field 'fl_ad_container'");
    target.fl_ad_container = finder.castView(view, R.id.fl_ad_container, "field 'fl_ad_container'");
    view = finder.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a double tap cannot run onExit or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        if (clicked.getId() == R.id.tv_exit) {
          ExitDialog.ExitCallback exitListener = target.exitListener;
          if (exitListener != null) {
            exitListener.onExit();
          }
          // Runs whether or not a callback is set, so the activity is closed in both cases.
          target.getActivity().finish();
        }
      }
    });
  }

  @Override public void unbind(T target) {
    target.fl_ad_container = null;
  }
}
