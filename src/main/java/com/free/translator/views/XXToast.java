/*
 * Shows short messages in a custom toast layout near the bottom of the screen, keeping at most one
 * toast in a static field. Both showToast overloads pass their message to showToastView, which
 * cancels the previous toast before building and showing a new one.
 */
package com.free.translator.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.AppHolder;
import app.common.CommonUtil;

import free.language.translate.translator.R;

public class XXToast {
    public static Toast toast;

    public static void showToast(int messageId){
        showToastView(CommonUtil.getString(messageId));
    }


    public static void showToast(final String message) {
        showToastView(message);
    }


    public static void showToastView(final String message) {
        final Context ctx = AppHolder.getInstance().context;
        // A missing context or an empty message shows nothing and leaves any current toast on
        // screen.
        if (ctx == null || TextUtils.isEmpty(message)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(ctx);
        // Converts 84 dp to pixels with rounding: at density 2.0, 84 × 2 + 0.5 = 168.5, which
        // becomes 168.
        int margin = (int) (84 * AppHolder.getInstance().context.getResources().getDisplayMetrics().density + 0.5f);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, margin);
        View toastView = CommonUtil.inflate(R.layout.toast_custom_view);
        TextView textView = toastView.findViewById(R.id.tv_custom_toast);
        textView.setText(message);
        toast.setView(toastView);
        toast.show();

    }
}
