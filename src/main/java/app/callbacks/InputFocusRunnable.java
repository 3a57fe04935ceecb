/*
 * Runnable that shows the soft keyboard for the input activity's query text field, and does
 * nothing when that field is null.
 */
package app.callbacks;

import com.free.translator.activities.InputActivity;

import app.common.CommonUtil;

public final class InputFocusRunnable implements Runnable {

    private final InputActivity activity;

    public InputFocusRunnable(InputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.et_querytext != null) {
            CommonUtil.showKeyboard(activity.et_querytext);
        }
    }
}
