package app.ui.update;

import com.free.translator.dialog.CustomDialog;

/**
 * Marks the update dialog's dismissal; CustomDialog then records the time under
 * "upgrade_force_gap".
 */
public class UpdateDismissListener implements CustomDialog.DismissListener {
}
