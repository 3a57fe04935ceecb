package app.ui.update;

import android.content.Context;

import app.common.CommonUtil;

import app.util.AppUtils;

import com.free.translator.dialog.CustomDialog;

/**
 * Closes the dialog, then calls AppUtils.goToGooglePlay only while the context is still valid.
 */
public final class OpenSettingsDialogListener implements CustomDialog.DialogCallback {
    public final Context context;

    public OpenSettingsDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAction(CustomDialog dialog) {
        dialog.dismissInternal();
        if (CommonUtil.isContextValid(context)) {
            AppUtils.goToGooglePlay(context);
        }
    }
}
