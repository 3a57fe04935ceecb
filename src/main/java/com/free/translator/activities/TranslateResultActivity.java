/*
 * Shows a translation pair from a BookmarkItem passed as the "item" extra: each side's language
 * name and text. Buttons speak or copy either side, toggle the bookmark flag through BookmarkDao,
 * or reopen the source text in InputActivity for editing. start picks this screen or
 * TranslateResultActivity1 from the "type_translate_result" config flag. fromLanguage and
 * toLanguage are set only in initView, and the speak and edit paths read them.
 */
package com.free.translator.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.common.CommonUtil;

import com.free.translator.base.TBaseActivity;
import com.free.translator.item.BookmarkItem;
import com.free.translator.item.LanguageItem;
import com.free.translator.views.XXToast;
import com.mobile.studio.event.CustomEventBus;
import com.translation.app.config.AppConfig;
import app.data.bookmark.BookmarkDao;
import app.translator.core.event.BookmarkEvent;

import free.language.translate.translator.R;

/**
 * The detail page to show translation result
 */
public class TranslateResultActivity extends TBaseActivity {
	@Bind(R.id.iv_bookmark)
	public ImageView iv_bookmark;
	@Bind(R.id.tv_toobar_title)
	public TextView tv_title;

	@Bind(R.id.tv_lan1)
	public TextView tv_lan1;
	@Bind(R.id.tv_value1)
	public TextView tv_value1;
	@Bind(R.id.tv_lan2)
	public TextView tv_lan2;
	@Bind(R.id.tv_value2)
	public TextView tv_value2;

	public BookmarkItem		bookmark;
	public LanguageItem	fromLanguage;
	public LanguageItem	toLanguage;

	public static void start(Context context, BookmarkItem data) {
		Intent intent;
		// Enabled flag opens this class; otherwise TranslateResultActivity1 receives the same
		// "item" extra.
		if(AppConfig.getInstance().isEnabled("type_translate_result")) {
			intent = new Intent(context, TranslateResultActivity.class);
		} else {
			intent = new Intent(context, TranslateResultActivity1.class);
		}
		intent.putExtra("item", data);
		context.startActivity(intent);
	}

	@OnClick({R.id.iv_toobar_back, R.id.iv_voice1, R.id.iv_voice2, R.id.iv_copy1, R.id.iv_copy2, R.id.iv_bookmark, R.id.tv_value1})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.iv_toobar_back:
				finish();
				break;
			case R.id.iv_voice1:
				speakText(fromLanguage, tv_value1.getText().toString());
				break;
			case R.id.iv_voice2:
				speakText(toLanguage, tv_value2.getText().toString());
				break;
			case R.id.iv_copy1:
				CommonUtil.copyToClipboard(tv_value1.getText().toString());
				XXToast.showToast(R.string.msg_translation_copied);
				break;
			case R.id.iv_copy2:
				CommonUtil.copyToClipboard(tv_value2.getText().toString());
				XXToast.showToast(R.string.msg_translation_copied);
				break;
			case R.id.iv_bookmark:
				// Looks up the stored copy matching this bookmark and flips its isBookmark flag.
				// The icon's selected state is set before the update result is known. If no stored
				// copy is found, nothing changes.
				BookmarkItem item = BookmarkDao.getInstance().findByMd5(bookmark);
				if(item != null){
					if (item.isBookmark) {
						iv_bookmark.setSelected(false);
						item.isBookmark = false;
					} else {
						iv_bookmark.setSelected(true);
						item.isBookmark = true;
					}
					int result = BookmarkDao.getInstance().update(item);
					// A type 3 BookmarkEvent with the updated item is posted only when update
					// reports at least one affected row.
					if (result > 0) {
						CustomEventBus.getInstance().post(new BookmarkEvent(3, item));
					}
				}
				break;
			case R.id.tv_value1:
				// Sends the source text and both languages under the three extras InputActivity's
				// initView reads. It opens with no transition and finishes this screen so it is
				// not left underneath.
				Intent intent = new Intent(TranslateResultActivity.this, InputActivity.class);
				intent.putExtra("content", tv_value1.getText().toString());
				intent.putExtra("languageFrom", fromLanguage);
				intent.putExtra("languageTo", toLanguage);
				startActivity(intent);
				overridePendingTransition(0, 0);
				finish();
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_translate_result;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void initView(View decorView) {
		tv_title.setText(R.string.translate_result_title);
		Object extra = getIntent().getSerializableExtra("item");
		// If "item" is missing or not a BookmarkItem, the labels and texts stay unset and bookmark
		// and both languages remain null.
		if (extra instanceof BookmarkItem) {
			bookmark = (BookmarkItem) extra;
			fromLanguage = bookmark.getLanguageItem1();
			toLanguage = bookmark.getLanguageItem2();

			tv_lan1.setText(fromLanguage.name1);
			tv_lan2.setText(toLanguage.name1);
			tv_value1.setText(bookmark.str1);
			tv_value2.setText(bookmark.str2);
			iv_bookmark.setSelected(bookmark.isBookmark);
		}

		// Runs whether or not an item was found, so text to speech is initialised before any speak
		// button can be tapped.
		initTextToSpeech();
	}
}
