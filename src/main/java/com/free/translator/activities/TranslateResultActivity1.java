/*
 * Shows a saved translation passed in as a BookmarkItem. initView reads the "item" extra, fills
 * the language labels and the query text, and hands both languages and the item to the result
 * view. Tapping the query text replaces this screen with InputActivity, carrying the text and both
 * languages along. Pause and destroy events are forwarded to the result view.
 */
package com.free.translator.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.free.translator.base.TBaseActivity;
import com.free.translator.item.BookmarkItem;
import com.free.translator.item.LanguageItem;
import com.free.translator.views.TResultView;

import free.language.translate.translator.R;

public class TranslateResultActivity1 extends TBaseActivity {

	@Bind(R.id.tv_toobar_title)
	public TextView tv_title;
	@Bind(R.id.tv_left_lang)
	public TextView tv_left_lang;
	@Bind(R.id.tv_right_lang)
	public TextView tv_right_lang;
	@Bind(R.id.et_querytext)
	public TextView et_querytext;
	@Bind(R.id.translate_result_view)
	public TResultView translate_result_view;
	public LanguageItem fromLanguage, toLanguage;

	@Override
	public int getLayoutId() {
		return R.layout.activity_translate_result1;
	}

	@Override
	public void initView(View rootView) {
		tv_title.setText(R.string.translate_result_title);
		// If the extra is missing or of any other type, all setup is skipped, both languages stay
		// null and the result view keeps its layout state.
		Object extra=getIntent().getSerializableExtra("item");
		if(extra instanceof  BookmarkItem) {
			BookmarkItem item=(BookmarkItem) extra;
			fromLanguage = item.getLanguageItem1();
			toLanguage = item.getLanguageItem2();
			tv_left_lang.setText(fromLanguage.name1);
			tv_right_lang.setText(toLanguage.name1);
			translate_result_view.setEditText(et_querytext);
			translate_result_view.setLanguageFrom(fromLanguage);
			translate_result_view.setLanguageTo(toLanguage);
			et_querytext.setText(item.str1);
			translate_result_view.setVisibility(View.VISIBLE);
			translate_result_view.showResult(item);
		}
	}

	@OnClick({R.id.et_querytext, R.id.iv_toobar_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.et_querytext:
				// Passes the current query text and both languages so InputActivity can carry on
				// from them, opens it with no transition animation, and finishes this screen so
				// back does not return here.
				Intent intent = new Intent(this, InputActivity.class);
				intent.putExtra("content", et_querytext.getText().toString());
				intent.putExtra("languageFrom", fromLanguage);
				intent.putExtra("languageTo", toLanguage);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
				break;

			case R.id.iv_toobar_back:
				finish();
				break;
		}
	}

	@Override
	public void onDestroy() {
		// Forwards the lifecycle event to the result view before the base class handles it,
		// skipping the call when the field is null.
		if (translate_result_view != null) {
			translate_result_view.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (translate_result_view != null) {
			translate_result_view.onPause();
		}
		super.onPause();
	}
}
