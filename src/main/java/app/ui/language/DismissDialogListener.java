/*
 * Dialog callback that only dismisses the dialog it receives; the activity passed to the
 * constructor is not kept.
 */
package app.ui.language;

import com.free.translator.activities.setting.ChooseLanguageActivity;
import com.free.translator.dialog.CustomDialog;

public class DismissDialogListener implements CustomDialog.DialogCallback {
    public DismissDialogListener(ChooseLanguageActivity activity) {
    }

    @Override
    public void onAction(CustomDialog dialog) {
        dialog.dismiss();
    }
}
