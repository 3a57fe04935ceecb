/*
 * Handles text recognized in the camera image. Empty text shows a toast and logs a no-result
 * event. Otherwise, if the activity is alive and its result panel exists, it shows the input text
 * with a progress spinner. It then builds a CallbackHolder that reports to a
 * TranslateResultListener and runs a TranslateRequestTask on a query URL built from the language
 * codes and the encoded text. Finally the language pair is saved.
 */
package app.camera;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.event.EventLogger;
import app.base.framework.task.TaskExecutor;
import app.task.CallbackHolder;
import app.task.TranslateRequestTask;
import app.common.CommonUtil;
import app.util.AppUtils;

import com.free.translator.activities.camera.CameraActivity;
import com.free.translator.item.LanguageItem;
import com.free.translator.views.XXToast;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.text.Text;

import free.language.translate.translator.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OcrSuccessListener implements OnSuccessListener<Text> {

    private final CameraActivity activity;

    public OcrSuccessListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Text recognizedText) {
        if (recognizedText.getText().length() <= 0) {
            XXToast.showToast("No text Found");
            EventLogger.logEvent("camera_done_none", null);
        } else {
            String text = recognizedText.getText();
            Log.d("CameraActivity", "content====" + text);
            boolean alive = CommonUtil.isContextValid(activity);
            if (alive && activity.result_layout != null && !TextUtils.isEmpty(text)) {
                activity.result_layout.setVisibility(View.VISIBLE);
                activity.progress_camera.setVisibility(View.VISIBLE);
                activity.tv_ocr_output.setVisibility(View.GONE);
                activity.iv_more_ocr.setVisibility(View.GONE);
                activity.tv_ocr_input.setText(text);
                EventLogger.logEvent("camera_translate", null);

                // The holder is stored on the activity, replacing any earlier pending callback,
                // before it is filled in below.
                activity.pendingCallback = new CallbackHolder();
                activity.pendingCallback.setOnTranslateListener(new TranslateResultListener(activity));
                CallbackHolder callbackHolder = activity.pendingCallback;
                LanguageItem sourceLanguage = activity.sourceLanguage;
                LanguageItem targetLanguage = activity.targetLanguage;
                if (!TextUtils.isEmpty(text)) {
                    callbackHolder.context = activity;
                    callbackHolder.query = text;
                    callbackHolder.sourceLanguage = sourceLanguage;
                    callbackHolder.targetLanguage = targetLanguage;
                    CommonUtil.hideKeyboard(activity);
                    try {
                        // The text is trimmed and then percent-encoded as UTF-8, so "hi there"
                        // becomes "hi+there" in the q parameter.
                        String query = URLEncoder.encode(text.trim(), "UTF-8");
                        // The sl and tl parameters carry the source and target language codes.
                        String url = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + sourceLanguage.code
                                + "&tl=" + targetLanguage.code + "&dt=t&ie=UTF-8&oe=UTF-8&q=" + query;
                        // The holder carries the context, query, languages and listener into the
                        // task, which runs on the shared TaskExecutor.
                        TaskExecutor.getInstance().execute(new TranslateRequestTask(callbackHolder, url));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // The pair is saved even when encoding failed and no request was sent.
                    AppUtils.saveLanguagePair(sourceLanguage, targetLanguage);
                } else {
                    XXToast.showToast(R.string.home_enter_text_prompt);
                }
            }
        }
    }
}
