/*
 * Takes the text another app passes in the PROCESS_TEXT extra and shows it with a loading
 * indicator. It builds a translate_a/single URL from the saved source and target codes. It then
 * queues a TranslateTask, given this activity and that URL, on TaskExecutor's worker thread.
 * Missing or whitespace-only text closes the window at once, before any request.
 */
package com.free.translator.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.base.framework.task.TaskExecutor;
import app.callbacks.TranslateTask;
import app.util.AppUtils;

import com.free.translator.base.TBaseActivity;
import com.free.translator.item.LanguageItem;

import free.language.translate.translator.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Translates text handed in by another app (PROCESS_TEXT) with the saved language pair and shows
 * the result in a small window.
 */
public class FloatActivity extends TBaseActivity {
    public TextView et_querytext;
    public View spin_kit;
    public TextView tv_result;
    public LanguageItem sourceLanguage;
    public LanguageItem targetLanguage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_float;
    }

    @Override
    public void initView(View rootView) {
        et_querytext = findViewById(R.id.et_querytext);
        spin_kit = findViewById(R.id.spin_kit);
        tv_result = findViewById(R.id.tv_result);
        sourceLanguage = AppUtils.getSavedFromLanguage();
        targetLanguage = AppUtils.getSavedToLanguage();
        CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        // finish() does not end initView, so the return is what stops a request with empty text.
        if (text == null || TextUtils.isEmpty(text.toString().trim())) {
            finish();
            return;
        }
        et_querytext.setText(text);
        // The indicator is shown before the task is queued, so it is visible while the task runs.
        spin_kit.setVisibility(View.VISIBLE);
        // The query is trimmed, then URL-encoded as UTF-8; " hi there " becomes q=hi+there. The
        // language pair always comes from the saved choice, never from the intent.
        try {
            // The same request URL as the translate page builds.
            String url = "https://translate.googleapis.com/translate_a/single?client=gtx&" +
                    "sl=" + sourceLanguage.code + "&tl=" + targetLanguage.code + "&dt=t&ie=UTF-8&oe=UTF-8&q="
                    + URLEncoder.encode(text.toString().trim(), "UTF-8");
            TaskExecutor.getInstance().execute(new TranslateTask(this, url));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a required charset, so this catch is not expected to run.
            e.printStackTrace();
        }
    }
}
