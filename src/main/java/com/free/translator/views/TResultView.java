/*
 * Displays one translation result with copy, speak, full-screen and bookmark buttons, and owns a
 * TextToSpeech engine for reading it aloud. onClick reads languageItem and bookmarkItem, so
 * setLanguageTo and showResult must run before those buttons are used. While the result text is
 * empty, every button only shows a toast. The host forwards onPause and onDestroy to stop and
 * release speech, and onInit sets rate and pitch once the engine reports success.
 */
package com.free.translator.views;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.EventLogger;
import app.common.CommonUtil;
import app.translator.core.event.BookmarkEvent;
import app.data.bookmark.BookmarkDao;

import com.free.translator.TranslateApplication;
import com.free.translator.activities.TranslateEnlargeActivity;
import com.free.translator.item.BookmarkItem;
import com.free.translator.item.LanguageItem;
import com.mobile.studio.event.CustomEventBus;

import free.language.translate.translator.R;

import java.util.HashMap;
import java.util.Locale;

public class TResultView extends FrameLayout implements View.OnClickListener,
    TextToSpeech.OnInitListener {

  public ImageView copyButton;
  public ImageView fullscreenButton;
  public ImageView speakButton;
  public ImageView bookmarkButton;
  public TextView resultLangText;
  public TextView resultText;
  public LanguageItem languageItem;
  public BookmarkItem bookmarkItem;
  public TextToSpeech mTextToSpeech;

  public TResultView(@NonNull Context context) {
    this(context, null);
  }

  public TResultView(
      @NonNull Context context,
      @Nullable AttributeSet attrs
  ) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.layout_t_result_view, this);
    speakButton = findViewById(R.id.iv_speakt);
    copyButton = findViewById(R.id.iv_copy);
    fullscreenButton = findViewById(R.id.iv_fullscreen);
    resultLangText = findViewById(R.id.tv_result_lang);
    resultText = findViewById(R.id.tv_result);
    bookmarkButton = findViewById(R.id.iv_bookmark);

    speakButton.setOnClickListener(this);
    copyButton.setOnClickListener(this);
    fullscreenButton.setOnClickListener(this);
    bookmarkButton.setOnClickListener(this);

    // The engine gets the application context rather than this view's context. The third argument
    // names the engine package to request, and onInit is called back when setup finishes.
    mTextToSpeech = new TextToSpeech(TranslateApplication.getContext(), this,
        "com.google.android.tts");
  }

  public void setLanguageTo(LanguageItem item) {
    languageItem = item;
    resultLangText.setText(item.name1);
  }

  public void setLanguageFrom(LanguageItem item) {
  }

  public void setEditText(TextView editText) {
  }

  public void showResult(BookmarkItem item) {
    bookmarkItem = item;
    // An empty result keeps the previous text and bookmark state on screen, although bookmarkItem
    // is still replaced.
    if (!TextUtils.isEmpty(item.str2)) {
      resultText.setText(item.str2);
      bookmarkButton.setSelected(item.isBookmark);
    }
  }

  public void clearResult() {
    resultText.setText("");
    bookmarkButton.setSelected(false);
  }

  @Override
  public void onClick(View v) {
    if (TextUtils.isEmpty(resultText.getText().toString())) {
      XXToast.showToast("No Text!");
      return;
    }
    switch (v.getId()) {
      case R.id.iv_copy: {
        CommonUtil.copyToClipboard(resultText.getText().toString());
        XXToast.showToast(R.string.msg_translation_copied);
        EventLogger.logEvent("translate_result_copy", null);
        break;
      }
      case R.id.iv_speakt: {
        try {
          HashMap<String, String> map = new HashMap<>();
          map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UniqueID");
          // s_code is preferred, with code as the fallback when it is empty. The catch reports a
          // language the engine lacks and any exception thrown while choosing the locale or
          // speaking.
          int available;
          if (TextUtils.isEmpty(languageItem.s_code)) {
            available = mTextToSpeech.setLanguage(new Locale(languageItem.code));
          } else {
            available = mTextToSpeech.setLanguage(new Locale(languageItem.s_code));
          }
          // Codes below LANG_AVAILABLE mean missing data or an unsupported language. The thrown
          // message is never shown, because the catch shows a fixed toast.
          if (available < TextToSpeech.LANG_AVAILABLE) {
            throw new IllegalArgumentException("language not available: " + languageItem.code);
          }
          // QUEUE_FLUSH drops any utterance still playing, and every utterance uses the same id.
          mTextToSpeech.speak(resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, map);
        } catch (Exception e) {
          XXToast.showToast("This Language is not supported");
        }
        // The voice event is logged even when speaking failed.
        EventLogger.logEvent("translate_result_voice", null);
        break;
      }
      case R.id.iv_fullscreen: {
        Intent intent = new Intent(getContext(), TranslateEnlargeActivity.class);
        intent.putExtra("item", bookmarkItem);
        getContext().startActivity(intent);
        EventLogger.logEvent("translate_result_fullscreen", null);
        break;
      }
      case R.id.iv_bookmark: {
        // The stored record is found by matching this record's md5, and the flag is flipped on
        // that stored copy, not on the field. If no match is found, nothing toggles. Event code 3
        // is posted only when update reports at least one changed row.
        BookmarkItem bookmarkItem = BookmarkDao.getInstance().findByMd5(this.bookmarkItem);
        if (bookmarkItem != null) {
          if (bookmarkItem.isBookmark) {
            bookmarkButton.setSelected(false);
            bookmarkItem.isBookmark = false;
          } else {
            bookmarkButton.setSelected(true);
            bookmarkItem.isBookmark = true;
          }
          if (BookmarkDao.getInstance().update(bookmarkItem) > 0) {
            CustomEventBus.getInstance()
                .post(new BookmarkEvent(3, bookmarkItem));
          }
        }
        EventLogger.logEvent("translate_result_bookmark", null);
        break;
      }
      default:
        break;
    }
  }

  public void onPause() {
    if (mTextToSpeech != null) {
      mTextToSpeech.stop();
    }
  }

  /**
   * Clears the listener, stops speech and shuts the engine down; this view cannot speak after this
   * call.
   */
  public void onDestroy() {
    if (mTextToSpeech != null) {
      mTextToSpeech.setOnUtteranceProgressListener(null);
      mTextToSpeech.stop();
      mTextToSpeech.shutdown();
    }
  }

  @Override
  public void onInit(int status) {
    // A rate of 0.9 is slightly slower than the normal 1.0, and the pitch stays at normal. The
    // progress callbacks do nothing.
    if (status == TextToSpeech.SUCCESS) {
      mTextToSpeech.setSpeechRate(0.9f);
      mTextToSpeech.setPitch(1.0f);
      mTextToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
        @Override
        public void onStart(String utteranceId) {

        }

        @Override
        public void onDone(String utteranceId) {

        }

        @Override
        public void onError(String utteranceId) {

        }
      });
    } else {
      Log.e("TTS", "Initialization Failed!");
    }
  }

  /**
   * Turns a language code into a Locale, replacing some codes with fixed locales (for example "fr"
   * becomes Locale.FRANCE), and uses new Locale(language) for all other codes. It then speaks the
   * current result without checking what setLanguage returned.
   */
  public final void speakt(String language) {
    Locale locale = new Locale(language);
    switch (language) {
      case "zh": {
        locale = Locale.CHINA;
        break;
      }
      case "en": {
        locale = new Locale("en", "UK");
        break;
      }
      case "sq": {
        locale = new Locale("alb", "AL");
        break;
      }
      case "ar": {
        locale = new Locale("ar-SA");
        break;
      }
      case "id": {
        locale = new Locale("id", "ID");
        break;
      }
      case "bs": {
        locale = new Locale("alb", "AL");
        break;
      }
      case "fr": {
        locale = Locale.FRANCE;
        break;
      }
      case "tl1": {
        locale = new Locale("fil", "PH");
        break;
      }
      case "ur": {
        locale = new Locale("ur-PK");
        break;
      }
      case "sw": {
        locale = new Locale("swc", "CD");
        break;
      }
      case "cy": {
        locale = new Locale("en", "UK");
        break;
      }
      case "hr": {
        locale = new Locale("en", "UK");
      }

    }
    // Does nothing if the engine was never created.
    if (mTextToSpeech != null) {
      final String UNIQUE_ID = "UniqueID";
      HashMap<String, String> map = new HashMap();
      map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, UNIQUE_ID);
      mTextToSpeech.setLanguage(locale);
      mTextToSpeech.speak(resultText.getText().toString(), TextToSpeech.QUEUE_FLUSH, map);
    }
  }

}
