/*
 * Lets the user type text to translate and pick a source and target language before handing the
 * text on. initView fills the text box and the language pair from intent extras, falling back to
 * the saved pair. onClick handles the toolbar, the language pickers, clearing, swapping and the
 * translate action. Picks made in SelectLanguageDialog come back as BookmarkEvents of type 1
 * (source) or 2 (target) through onEvent, which replaces one side only. The translate action posts
 * the trimmed text as a type 7 BookmarkEvent and opens HomeActivity.
 */
package com.free.translator.activities;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import app.util.AppUtils;
import app.common.CommonUtil;

import app.event.EventLogger;
import com.free.translator.TranslateApplication;
import com.free.translator.activities.translate.TranslateFragment;
import com.free.translator.base.TBaseActivity;
import com.free.translator.dialog.SelectLanguageDialog;
import com.free.translator.item.LanguageItem;
import com.mobile.studio.event.CustomEventBus;
import com.squareup.otto.Subscribe;
import app.callbacks.InputFocusRunnable;
import app.translator.core.event.BookmarkEvent;

import free.language.translate.translator.R;

/**
 * Show Input page
 */
public class InputActivity extends TBaseActivity {
    @Bind(R.id.iv_clear)
    public ImageView iv_clear;
    @Bind(R.id.et_querytext)
    public EditText et_querytext;
    @Bind(R.id.tv_left_lang)
    public TextView tv_left_lang;
    @Bind(R.id.tv_right_lang)
    public TextView tv_right_lang;
    @Bind(R.id.iv_change)
    public ImageView iv_change;

    /**
     * The current pair. It is set in initView, swapped by iv_change and replaced side by side by
     * onEvent.
     */
    public LanguageItem fromLanguage;
    public LanguageItem toLanguage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_input;
    }

    @Override
    public void initView(View decorView) {
        // A non-empty content extra prefills the box, puts the cursor after its last character and
        // shows the clear icon. The icon must be set here because the text watcher that normally
        // controls it is only added at the end of this method.
        String content = getIntent().getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            et_querytext.setText(content);
            int index = et_querytext.length();
            Selection.setSelection(et_querytext.getText(), index);
            iv_clear.setVisibility(View.VISIBLE);
        }

        // Both extras must be LanguageItem. If either is missing or of another type, neither is
        // taken and the null check below loads the saved pair.
        Object dataFrom = getIntent().getSerializableExtra("languageFrom");
        Object dataTo = getIntent().getSerializableExtra("languageTo");
        if (dataFrom instanceof LanguageItem && dataTo instanceof LanguageItem) {
            fromLanguage = (LanguageItem) getIntent().getSerializableExtra("languageFrom");
            toLanguage = (LanguageItem) getIntent().getSerializableExtra("languageTo");
        }
        // The fallback replaces both languages together, so a pair is never half from the intent
        // and half from the saved pair.
        if (fromLanguage == null || toLanguage == null) {
            fromLanguage = AppUtils.getSavedFromLanguage();
            toLanguage = AppUtils.getSavedToLanguage();
        }
        tv_left_lang.setText(fromLanguage.name1);
        tv_right_lang.setText(toLanguage.name1);
        // InputFocusRunnable is given this activity and run on the application's handler 200 ms
        // later, not during initView.
        TranslateApplication.handler.postDelayed(new InputFocusRunnable(InputActivity.this), 200);

        // Keeps the clear icon in step with the text: it is hidden when the box becomes empty,
        // including after iv_clear or a swap sets "", and shown otherwise.
        et_querytext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.iv_toobar_back, R.id.ll_left_lang, R.id.ll_right_lang, R.id.iv_clear, R.id.iv_action, R.id.ll_input_place, R.id.iv_change})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_toobar_back:
                finish();
                break;
            case R.id.ll_left_lang:
                // The first argument tells the dialog which side is being chosen: 0 for the
                // source, 1 for the target. The current language is passed as the preselection.
                SelectLanguageDialog.newInstance(0, fromLanguage)
                        .showDialog(InputActivity.this, SelectLanguageDialog.class.getSimpleName());
                break;
            case R.id.ll_right_lang:
                SelectLanguageDialog.newInstance(1, toLanguage)
                        .showDialog(InputActivity.this, SelectLanguageDialog.class.getSimpleName());
                break;
            case R.id.iv_clear:
                et_querytext.setText("");
                break;
            case R.id.iv_action:
                // Trimmed before the empty check, so input of only spaces, such as "   ", becomes
                // "" and nothing is posted or opened.
                String querytext = et_querytext.getText().toString().trim();
                if (!TextUtils.isEmpty(querytext)) {
                    // Event type 7 carries the query text to subscribers. HomeActivity is then
                    // started on top without finishing this activity.
                    CustomEventBus.getInstance().post(new BookmarkEvent(7, querytext));

                    EventLogger.logEvent("translate_action", null);
                    startActivity(new Intent(this, HomeActivity.class));
                }
                break;
            case R.id.ll_input_place:
                CommonUtil.showKeyboard(et_querytext);
                break;
            case R.id.iv_change:
                // Rotates the icon from 0 to 180 degrees each time, so every swap restarts from 0
                // rather than accumulating.
                ObjectAnimator animator = ObjectAnimator.ofFloat(iv_change, "rotation", 0, 180)
                        .setDuration(200);
                animator.start();

                LanguageItem temp = fromLanguage;
                fromLanguage = toLanguage;
                toLanguage = temp;
                // The swapped pair is also written to TranslateFragment's static fields and passed
                // to saveRecentLanguage, with 0 for the source and 1 for the target.
                TranslateFragment.languageFrom = fromLanguage;
                TranslateFragment.languageTo = toLanguage;

                tv_left_lang.setText(fromLanguage.name1);
                tv_right_lang.setText(toLanguage.name1);
                // The typed text is cleared after a swap; the watcher then hides the clear icon.
                et_querytext.setText("");
                AppUtils.saveRecentLanguage(fromLanguage, 0);
                AppUtils.saveRecentLanguage(toLanguage, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Otto calls this for BookmarkEvents posted on a bus this activity is registered with. Unlike
     * a swap, it changes only the local field and label. It neither writes TranslateFragment's
     * fields nor saves a recent language. Events whose data is not a LanguageItem, or with other
     * types, are ignored.
     */
    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(BookmarkEvent event) {
        switch (event.type) {
            case 1:
                if (event.data instanceof LanguageItem) {
                    fromLanguage = (LanguageItem) event.data;
                    tv_left_lang.setText(fromLanguage.name1);
                }
                break;
            case 2:
                if (event.data instanceof LanguageItem) {
                    toLanguage = (LanguageItem) event.data;
                    tv_right_lang.setText(toLanguage.name1);
                }
                break;
            default:
                break;
        }
    }
}
