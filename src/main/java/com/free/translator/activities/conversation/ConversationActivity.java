/*
 * Runs a two-sided spoken conversation translator. Each side has its own language. A speak button
 * or the empty prompt launches the platform speech recognizer, using request code 1 for the left
 * side and 2 for the right. onActivityResult takes the first match and builds a translation
 * request URL with source and target swapped to match the speaker, then runs
 * ConversationTranslateTask on TaskExecutor behind a modal progress dialog. Language changes and
 * history entries arrive as BookmarkEvent objects through onEvent. Bookmark taps toggle a
 * BookmarkItem in BookmarkDao and post a type 3 event. leftLanguage and rightLanguage are shared
 * by all of these paths and must be set before any of them runs.
 */
package com.free.translator.activities.conversation;

import android.app.ProgressDialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.OnClick;

import app.util.AppUtils;
import app.common.CommonUtil;
import app.event.EventLogger;
import app.base.framework.task.TaskExecutor;
import app.conversation.async.ConversationTranslateTask;
import app.data.bookmark.BookmarkDao;
import app.translator.core.event.BookmarkEvent;
import com.squareup.otto.Subscribe;

import com.free.translator.base.TBaseActivity;
import com.free.translator.dialog.SelectLanguageDialog;
import com.free.translator.item.BookmarkItem;
import com.free.translator.item.LanguageItem;
import com.free.translator.item.VoiceChatItem;
import com.free.translator.views.XXToast;
import com.mobile.studio.event.CustomEventBus;

import free.language.translate.translator.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 对话翻译
 */
public class ConversationActivity extends TBaseActivity implements TextToSpeech.OnInitListener {
    @Bind(R.id.tv_toobar_title)
    public TextView tv_toobar_title;
    @Bind(R.id.iv_toolbar_right)
    public ImageView iv_toolbar_right;

    @Bind(R.id.tv_left_language)
    public TextView tv_left_lang;
    @Bind(R.id.tv_right_language)
    public TextView tv_right_lang;
    @Bind(R.id.tv_lan1)
    public TextView tv_lan1;
    @Bind(R.id.tv_value1)
    public TextView tv_value1;
    @Bind(R.id.tv_lan2)
    public TextView tv_lan2;
    @Bind(R.id.tv_value2)
    public TextView tv_value2;

    @Bind(R.id.iv_bookmark)
    public ImageView iv_bookmark;

    @Bind(R.id.tv_content_empty)
    public TextView tv_content_empty;
    @Bind(R.id.ll_content_up)
    public View ll_content_up;
    @Bind(R.id.ll_content_down)
    public View ll_content_down;

    @Bind(R.id.iv_clear1)
    public ImageView iv_clear1;
    @Bind(R.id.iv_clear2)
    public ImageView iv_clear2;

    /**
     * Set to 0 or 1 just before startSpeechRecognition. The result handler relies on the request
     * code rather than on this field.
     */
    public int activeSide; // 0, 1

    /**
     * Loaded from saved preferences in initView, then replaced by language selection events (types
     * 1 and 2) or by a history entry (type 5).
     */
    public LanguageItem leftLanguage;
    public LanguageItem rightLanguage;

    /**
     * A new dialog is created and stored here for each recognized phrase, replacing the reference
     * to the previous one.
     */
    public ProgressDialog progressDialog;

    /**
     * Holds the trimmed text of the most recent recognition result that was sent for translation.
     */
    public String lastQuery;
    public VoiceChatItem currentChat = new VoiceChatItem();

    /**
     * The languages must be loaded before their names are shown and before initTextToSpeech,
     * because onInit reads leftLanguage.code.
     */
    @Override
    public void initView(View view) {
        tv_toobar_title.setText(R.string.tab_conversation_txt);
        iv_toolbar_right.setImageResource(R.drawable.ic_history);
        iv_toolbar_right.setColorFilter(CommonUtil.getColor(R.color.base_text_color));
        iv_toolbar_right.setVisibility(View.VISIBLE);

        leftLanguage = AppUtils.getSavedFromLanguage();
        rightLanguage = AppUtils.getSavedToLanguage();

        tv_left_lang.setText(leftLanguage.name1);
        tv_right_lang.setText(rightLanguage.name1);

        initTextToSpeech();
    }

    /**
     * Exactly one state is visible at a time: either the empty prompt, or both result panels.
     */
    public final void setEmptyState(boolean isEmpty) {
        if (isEmpty) {
            tv_content_empty.setVisibility(View.VISIBLE);
            ll_content_up.setVisibility(View.GONE);
            ll_content_down.setVisibility(View.GONE);

        } else {
            tv_content_empty.setVisibility(View.GONE);
            ll_content_up.setVisibility(View.VISIBLE);
            ll_content_down.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_toobar_back, R.id.iv_toolbar_right})
    public void onToolbarClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toobar_back:
                onBackPressed();
                break;
            case R.id.iv_toolbar_right:
                startActivity(new Intent(this, ConversationHistoryActivity.class));
                break;

        }
    }

    /**
     * A back press while results are showing returns to the empty prompt and keeps the activity
     * open. Only a back press with the prompt visible leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (tv_content_empty.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            setEmptyState(true);
        }

    }

    /**
     * The speak buttons record the side and start recognition. The language labels open
     * SelectLanguageDialog with the side index (0 left, 1 right) and that side's current language.
     */
    @OnClick({R.id.iv_speak_1, R.id.iv_speak_2, R.id.tv_left_language, R.id.tv_right_language})
    public void onBottomToolbarClick(View view) {
        switch (view.getId()) {
            case R.id.iv_speak_1:
                activeSide = 0;
                startSpeechRecognition(activeSide);

                EventLogger.logEvent("conversation_left_speak", null);
                break;
            case R.id.iv_speak_2:
                activeSide = 1;
                startSpeechRecognition(activeSide);

                EventLogger.logEvent("conversation_right_speak", null);
                break;
            case R.id.tv_left_language:
                SelectLanguageDialog.newInstance(0, leftLanguage).showDialog(this, SelectLanguageDialog.class.getSimpleName());
                break;
            case R.id.tv_right_language:
                SelectLanguageDialog.newInstance(1, rightLanguage).showDialog(this, SelectLanguageDialog.class.getSimpleName());
                break;

        }
    }

    /**
     * Copy and voice act on the upper (1, left language) or lower (2, right language) panel. Both
     * clear buttons return to the empty state.
     */
    @OnClick({R.id.iv_copy1, R.id.iv_copy2, R.id.iv_voice1, R.id.iv_voice2,
            R.id.iv_bookmark, R.id.tv_content_empty,
            R.id.iv_clear1, R.id.iv_clear2})
    public void onContentClick(View view) {
        switch (view.getId()) {
            case R.id.iv_copy1:
                CommonUtil.copyToClipboard(tv_value1.getText().toString());
                XXToast.showToast(R.string.msg_translation_copied);

                EventLogger.logEvent("conversation_up_copy", null);
                break;
            case R.id.iv_copy2:
                CommonUtil.copyToClipboard(tv_value2.getText().toString());
                XXToast.showToast(R.string.msg_translation_copied);

                EventLogger.logEvent("conversation_down_copy", null);
                break;
            case R.id.iv_voice1:
                speakText(leftLanguage, tv_value1.getText().toString());

                EventLogger.logEvent("conversation_up_voice", null);
                break;
            case R.id.iv_voice2:
                speakText(rightLanguage, tv_value2.getText().toString());

                EventLogger.logEvent("conversation_down_voice", null);
                break;
            case R.id.iv_clear1:
            case R.id.iv_clear2:
                setEmptyState(true);
                break;

            // The lookup item carries only the two texts. If no match is found, a full item is
            // built and saved; if one is found, its isBookmark flag is flipped. For example, a
            // first tap saves the pair with isBookmark true and selects the icon. A second tap
            // finds it and sets isBookmark to false and the icon to unselected.
            case R.id.iv_bookmark:
                BookmarkItem probe = new BookmarkItem();
                probe.str1 = tv_value1.getText().toString();
                probe.str2 = tv_value2.getText().toString();

                BookmarkItem item = BookmarkDao.getInstance().findByMd5(probe);
                if (item == null) {
                    iv_bookmark.setSelected(true);

                    item = new BookmarkItem();
                    item.isBookmark = true;
                    item.lan1 = leftLanguage.toJSONString();
                    item.str1 = tv_value1.getText().toString();
                    item.lan2 = rightLanguage.toJSONString();
                    item.str2 = tv_value2.getText().toString();
                    item.createAt = System.currentTimeMillis();
                    // The md5 is computed only after lan1, str1, lan2 and str2 are set, so it
                    // reflects the complete item.
                    item.md5 = item.md5();

                    BookmarkDao dao = BookmarkDao.getInstance();

                    // A second lookup with the full item decides between updating an existing row
                    // and saving a new one. An existing row keeps its own texts and takes only the
                    // new flag, timestamp and md5.
                    BookmarkItem bookmark = dao.findByMd5(item);
                    if (bookmark != null) {
                        bookmark.isBookmark = item.isBookmark;
                        bookmark.createAt = item.createAt;
                        bookmark.md5 = item.md5;

                        dao.update(bookmark);
                    } else {
                        dao.save(item);
                    }

                } else {

                    if (item.isBookmark) {
                        iv_bookmark.setSelected(false);

                        item.isBookmark = false;

                    } else {
                        iv_bookmark.setSelected(true);

                        item.isBookmark = true;
                    }

                    BookmarkDao.getInstance().update(item);
                }

                // Event type 3 carries the item in its new state, whichever branch produced it.
                CustomEventBus.getInstance().post(new BookmarkEvent(3, item));

                EventLogger.logEvent("conversation_bookmark", null);
                break;

            // Tapping the empty prompt always starts a left side turn.
            case R.id.tv_content_empty:
                activeSide = 0;
                startSpeechRecognition(activeSide);
                break;
        }
    }

    /**
     * Side 0 takes the left language and request code 1, and any other value takes the right
     * language and code 2. The code is how onActivityResult knows which direction to translate.
     * Any exception, such as no activity being able to handle the recognizer intent, is caught and
     * shown as a toast.
     */
    public final void startSpeechRecognition(int side) {
        try {

            // request code 1: left side spoke, 2: right side spoke
            int code;
            String languageCode;
            if (side == 0) {
                languageCode = leftLanguage.code;

                code = 1;
            } else {
                languageCode = rightLanguage.code;

                code = 2;
            }

            // Every language-related extra is set to the same language code, so the recognizer is
            // asked for only that speaker's language.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, languageCode);
            intent.putExtra(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES, languageCode);
            intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, languageCode);
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
            intent.putExtra(RecognizerIntent.EXTRA_RESULTS, languageCode);
            intent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);

            startActivityForResult(intent, code);
        } catch (Exception e) {
            XXToast.showToast("Something went wrong.");
        }

    }

    /**
     * Request codes 1 and 101 translate left to right, and 2 translates right to left. A result
     * that is not RESULT_OK, or that comes with null data, is ignored. Only the first entry of the
     * matches list is used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
            case 101: {

                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                        String query = matches.get(0);
                        // Trimming removes spaces the recognizer may add, so " hello " is sent as
                        // "hello".
                        query = query.trim();

                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Translating");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        // A non-cancelable dialog keeps the user from starting another turn while
                        // the request is running.
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        lastQuery = query;

                        try {
                            // URLEncoder writes spaces as '+', so "how are you" becomes
                            // "how+are+you" in the q parameter. UTF-8 is a charset every Java
                            // platform must support, so the checked exception is declared but not
                            // expected here.
                            String encodedQuery = URLEncoder.encode(query, "UTF-8");
                            // With English on the left and French on the right, a left side turn
                            // sends sl=en and tl=fr.
                            String url = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + leftLanguage.code + "&tl=" + rightLanguage.code +
                                    "&dt=t&ie=UTF-8&oe=UTF-8&q=" + encodedQuery;

                            ConversationTranslateTask translateTask = new ConversationTranslateTask(this, url);
                            TaskExecutor.getInstance().execute(translateTask);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // The pair is saved in left-then-right order in both branches, so the
                        // saved pair keeps the screen layout, not the direction just spoken.
                        AppUtils.saveLanguagePair(leftLanguage, rightLanguage);
                    }
                }
            }
            break;
            // The right side spoke, so the right language is the source and the left language is
            // the target. With English on the left and French on the right, this sends sl=fr and
            // tl=en.
            case 2: {

                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                        String query = matches.get(0);
                        query = query.trim();

                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage("Translating");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        lastQuery = query;

                        try {
                            String encodedQuery = URLEncoder.encode(query, "UTF-8");
                            String url = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + rightLanguage.code + "&tl=" + leftLanguage.code +
                                    "&dt=t&ie=UTF-8&oe=UTF-8&q=" + encodedQuery;

                            ConversationTranslateTask translateTask = new ConversationTranslateTask(this, url);
                            TaskExecutor.getInstance().execute(translateTask);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        AppUtils.saveLanguagePair(leftLanguage, rightLanguage);
                    }
                }
            }
            break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    /**
     * The speech engine's language is set only once, from the left language at startup. Later
     * language changes do not reach this call, and the support check is only logged.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int result = textToSpeech.setLanguage(new Locale(leftLanguage.code));

            if (result == TextToSpeech.LANG_MISSING_DATA ||
                    result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                Log.e("TTS", "This Language is supported");
            }

        } else {
            Log.e("TTS", "Initialization Failed!");
        }
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    // type 5 carries a conversation entry to show, 1 and 2 carry the newly picked left / right language
    @Subscribe
    public void onEvent(BookmarkEvent event) {
        // Types 1 and 2 match the side index passed to SelectLanguageDialog plus one, and they
        // change only one side's label. Other types, including the type 3 this class posts itself,
        // are ignored. The instanceof checks skip events whose data has a different type.
        switch (event.type) {
            case 5:
                if (event.data instanceof VoiceChatItem) {
                    VoiceChatItem chatItem = (VoiceChatItem) event.data;

                    if (chatItem != null) {
                        tv_content_empty.setVisibility(View.GONE);

                        // Both languages are replaced by the entry's own pair, so the next
                        // recognition and translation use the languages of the loaded
                        // conversation.
                        leftLanguage = chatItem.getLanguageItem1();
                        rightLanguage = chatItem.getLanguageItem2();

                        tv_value1.setText(chatItem.str1);
                        tv_value2.setText(chatItem.str2);

                        ll_content_up.setVisibility(View.VISIBLE);
                        ll_content_down.setVisibility(View.VISIBLE);

                        tv_lan1.setText(leftLanguage.name1);
                        tv_lan2.setText(rightLanguage.name1);

                        tv_left_lang.setText(leftLanguage.name1);
                        tv_right_lang.setText(rightLanguage.name1);

                        // Only the upper clear button is shown for a loaded entry. Either clear
                        // button returns the screen to the empty prompt.
                        iv_clear1.setVisibility(View.VISIBLE);
                        iv_clear2.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                if (event.data instanceof LanguageItem) {
                    leftLanguage = (LanguageItem) event.data;

                    tv_left_lang.setText(leftLanguage.name1);
                }
                break;
            case 2:
                if (event.data instanceof LanguageItem) {
                    rightLanguage = (LanguageItem) event.data;

                    tv_right_lang.setText(rightLanguage.name1);
                }
                break;
        }
    }

}
