/*
 * Binds the language dialog's search box and language list to their views, and makes a click on
 * the root container dismiss the dialog. unbind clears the two view fields but does not remove the
 * click listener.
 */
package com.free.translator.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import free.language.translate.translator.R;

public class SelectLanguageDialog$$ViewBinder<T extends SelectLanguageDialog> implements
    ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.et_search = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
    target.rv_language = finder.castView(finder.findRequiredView(source, R.id.rv_language, "field 'rv_language'"), R.id.rv_language, "field 'rv_language'");

    View view = finder.findRequiredView(source, R.id.fl_root_view, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat taps, so a double tap leads to
    // one dismiss call.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            if (v.getId() == R.id.fl_root_view) {
                target.dismiss();
            }
        }
    });
  }

  @Override
  public void unbind(final T target) {
    target.et_search = null;
    target.rv_language = null;
  }
}
