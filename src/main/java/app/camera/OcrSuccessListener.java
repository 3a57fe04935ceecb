package app.camera;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.event.EventLogger;
import app.base.framework.task.TaskExecutor;
import app.task.CallbackHolder;
import app.task.TranslateRequestTask;
import app.common.CommonUtil;
import app.ext.platform.vision.ocr.text.RecognizedText;
import app.util.AppUtils;

import com.free.translator.activities.camera.CameraActivity;
import com.free.translator.item.LanguageItem;
import com.free.translator.views.XXToast;
import com.google.android.gms.tasks.OnSuccessListener;

import free.language.translate.translator.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows recognized text in the camera result panel and sends it for translation.
 */
public class OcrSuccessListener implements OnSuccessListener<RecognizedText> {

    private final CameraActivity activity;

    public OcrSuccessListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(RecognizedText recognizedText) {
        // Empty text only shows a toast and logs an event; text is read without a null check.
        if (recognizedText.text.length() <= 0) {
            XXToast.showToast("No text Found");
            EventLogger.logEvent("camera_done_none", null);
        } else {
            String str = recognizedText.text;
            Log.d("CameraActivity", "content====" + str);
            CameraActivity cameraActivity = activity;
            CameraActivity cameraActivity2 = activity;
            boolean alive = CommonUtil.isContextValid(cameraActivity2);
            // Nothing happens when the activity is gone or result_layout is not bound.
            if (alive && cameraActivity2.result_layout != null && !TextUtils.isEmpty(str)) {
                cameraActivity.result_layout.setVisibility(View.VISIBLE);
                // Progress shows and the earlier output stays hidden until TranslateResultListener
                // fills it.
                cameraActivity.progress_camera.setVisibility(View.VISIBLE);
                cameraActivity.tv_ocr_output.setVisibility(View.GONE);
                cameraActivity.iv_more_ocr.setVisibility(View.GONE);
                cameraActivity.tv_ocr_input.setText(str);
                EventLogger.logEvent("camera_translate", null);

                // Each recognition replaces any earlier pending holder with a new one.
                cameraActivity.pendingCallback = new CallbackHolder();
                cameraActivity.pendingCallback.setOnTranslateListener(new TranslateResultListener(cameraActivity));
                CallbackHolder callbackHolder = cameraActivity.pendingCallback;
                LanguageItem languageItem = cameraActivity.sourceLanguage;
                LanguageItem languageItem2 = cameraActivity.targetLanguage;
                if (!TextUtils.isEmpty(str)) {
                    callbackHolder.context = cameraActivity;
                    callbackHolder.query = str;
                    callbackHolder.sourceLanguage = languageItem;
                    callbackHolder.targetLanguage = languageItem2;
                    CommonUtil.hideKeyboard(cameraActivity);
                    try {
                        // The text is trimmed before encoding, so "hello world " becomes
                        // "hello+world".
                        String query = URLEncoder.encode(str.trim(), "UTF-8");
                        // Source and target are taken from the items' code fields.
                        String url = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + languageItem.code
                                + "&tl=" + languageItem2.code + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + query;
                        // The holder passed here carries the listener set above.
                        TaskExecutor.getInstance().execute(new TranslateRequestTask(callbackHolder, url));
                    } catch (UnsupportedEncodingException e) {
                        // An encoding failure skips the request, but the language pair is still
                        // saved below.
                        e.printStackTrace();
                    }
                    AppUtils.saveLanguagePair(languageItem, languageItem2);
                } else {
                    XXToast.showToast(R.string.home_enter_text_prompt);
                }
            }
        }
    }
}
