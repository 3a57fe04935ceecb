/*
 * Shows the second text of a BookmarkItem, passed as the "item" extra, in large type. The speak
 * button reads that text aloud in the item's second language.
 */
package com.free.translator.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.common.CommonUtil;

import com.free.translator.base.TBaseActivity;
import com.free.translator.item.BookmarkItem;

import free.language.translate.translator.R;

public class TranslateEnlargeActivity extends TBaseActivity {
	public BookmarkItem	bookmark;
	@Bind(R.id.tv_value)
	public TextView tv_value;

	@Override
	public int getLayoutId() {
		return R.layout.activity_translate_enlarge;
	}

	@Override
	public int getStatusColor() {
		return CommonUtil.getColor(R.color.base_theme);
	}

	@OnClick({R.id.iv_toobar_back, R.id.iv_toolbar_speak})
	public void onClick(View v){
		switch (v.getId()){
			case R.id.iv_toobar_back:
				finish();
				break;
			case R.id.iv_toolbar_speak:
				// Guards the speak action when no bookmark was set.
				if(bookmark != null){
					speakText(bookmark.getLanguageItem2(), bookmark.str2);
				}
				break;
		}
	}
	
	public void initView(View mainView) {
		// The extra is cast and str2 is read at once, so the activity expects a BookmarkItem under
		// "item". Any other value fails here.
		bookmark = (BookmarkItem) getIntent().getSerializableExtra("item");
		tv_value.setText(bookmark.str2);

		initTextToSpeech();
	}


}
