/*
 * Handles confirmation of an app language choice. It stores the chosen name in the language_name
 * preference, closes the dialog, and restarts the app through RestartApplicationTask half a second
 * later. Choosing the device-language entry stores an empty string instead of a name.
 */
package app.ui.language;

import android.os.Handler;
import android.text.TextUtils;

import app.common.CommonUtil;
import app.translator.core.task.RestartApplicationTask;
import app.translator.core.task.RestartHelper;

import com.free.translator.activities.setting.ChooseLanguageActivity;
import com.free.translator.dialog.CustomDialog;

import free.language.translate.translator.R;

public class SetLanguageClickListener implements CustomDialog.DialogCallback {
    public final ChooseLanguageActivity activity;
    public final String language;

    public SetLanguageClickListener(ChooseLanguageActivity activity, String language) {
        this.activity = activity;
        this.language = language;
    }

    @Override
    public void onAction(CustomDialog dialog) {
        // The comparison uses the localized label of the device-language option, so it matches
        // that entry's text in the current locale.
        if (TextUtils.equals(CommonUtil.getString(R.string.set_language_device_language), language)) {
            CommonUtil.putPref("language_name", "");
        } else {
            CommonUtil.putPref("language_name", language);
        }
        dialog.dismiss();
        // touches RestartHelper before the delayed restart is posted
        int mode = RestartHelper.mode;
        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one. The delay is 500 milliseconds.
        new Handler().postDelayed(new RestartApplicationTask(activity), 500L);
    }
}
