/*
 * Builds a general-purpose dialog from public fields that the caller sets before it is shown.
 * initViews reads the title, button texts, optional custom view, margin and cancelable flag, and
 * shows or hides each part of the layout to match. onStart then positions, sizes and dims the
 * window. Button taps go to the matching DialogCallback, or dismiss the dialog when none is set.
 * dismiss only closes the dialog while cancelable is true, whereas dismissInternal always closes
 * it and, when a dismiss listener is set, stores the dismissal time in preferences.
 */
package com.free.translator.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.common.CommonUtil;
import app.ui.update.UpdateDismissListener;
import app.util2.ScreenUtil;

import com.free.translator.base.TBaseDialog;

import free.language.translate.translator.R;

import java.util.Objects;

/**
 * Description : 自定义通用Dialog
 */
public class CustomDialog extends TBaseDialog implements View.OnClickListener {

    /**
     * initViews reads these when it builds the view; a null or empty text hides the view it would
     * fill.
     */
    public String title, confirmText, cancelText;
    public TextView titleView, messageView, confirmView, cancelView;
    public ViewGroup contentContainer, customContainer, buttonContainer, messageBody;
    public DialogCallback confirmCallback, cancelCallback;
    public View customView;
    public DismissListener dismissListener = null;
    public Context context;
    /**
     * onStart applies all of its window styling only when this is non-zero.
     */
    public int gravity = Gravity.CENTER;
    /**
     * When false, dismiss() does nothing and initViews also turns off back-press and outside-touch
     * cancelling; only dismissInternal can then close the dialog.
     */
    public boolean cancelable = true;
    /**
     * -1 keeps the layout's own margins; any value of 0 or more is applied to all four sides of
     * messageBody in pixels.
     */
    public int margin = -1;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_custom_view;
    }

    @Override
    public void initViews(View view) {
        titleView = view.findViewById(R.id.tv_dialog_title);
        messageView = view.findViewById(R.id.tv_dialog_message);
        confirmView = view.findViewById(R.id.tv_dialog_confirm);
        confirmView.setOnClickListener(this);
        cancelView = view.findViewById(R.id.tv_dialog_cancel);
        cancelView.setOnClickListener(this);
        customContainer = view.findViewById(R.id.fl_dialog_container);
        contentContainer = view.findViewById(R.id.ll_content_container);
        buttonContainer = view.findViewById(R.id.ll_dialog_button);
        messageBody = view.findViewById(R.id.id_msg_body);

        // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        String message = null;
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        // A custom view replaces the built-in title and message block, filling the width and
        // wrapping its height; turning clipping off lets its drawing extend past the container's
        // bounds.
        if (customView != null) {
            customContainer.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
            customContainer.addView(customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            customContainer.setClipChildren(false);
        } else {
            customContainer.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText);
        }
        // With both texts empty, both buttons are hidden, but the button row itself is still made
        // visible below.
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText);
        }
        // The cast requires messageBody to sit directly inside a FrameLayout, otherwise it throws
        // ClassCastException.
        if (margin > -1) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageBody.getLayoutParams();
            layoutParams.setMargins(margin, margin, margin, margin);
        }
        // This only turns cancelling off; when cancelable is true the default behaviour is left
        // unchanged.
        if (!cancelable) {
            setCancelable(false);
        }
        buttonContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the dialog whatever the value of cancelable. When a listener is set, it must be an
     * UpdateDismissListener or the cast throws; the current time in milliseconds is then saved
     * under "upgrade_force_gap".
     */
    public void dismissInternal() {
        super.dismiss();
        if (dismissListener != null) {
            // remember when the dialog was dismissed
            Objects.requireNonNull((UpdateDismissListener) dismissListener);
            CommonUtil.putPref("upgrade_force_gap", System.currentTimeMillis());
        }
    }

    @Override
    public void dismiss() {
        if (cancelable) dismissInternal();
    }

    /**
     * context must be assigned first; its class name becomes the tag passed to showDialog.
     */
    public void showFromContext() {
        showDialog(context, context.getClass().getName());
    }

    /**
     * A callback, when set, replaces the default: the dialog stays open unless the callback
     * dismisses it. Without one, the tap calls dismiss, which still honours cancelable.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_cancel:
                if (cancelCallback != null) {
                    cancelCallback.onAction(this);
                } else {
                    dismiss();
                }
                break;

            case R.id.tv_dialog_confirm:
                if (confirmCallback != null) {
                    confirmCallback.onAction(this);
                } else {
                    dismiss();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (gravity != 0) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = gravity;
            // When the width is at least the height, the window width is set to the height value,
            // for example width 2000 and height 1000 give a window 1000 wide.
            if (ScreenUtil.getScreenWidth() < ScreenUtil.getScreenHeight()) {
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                wlp.width = ScreenUtil.getScreenHeight();
            }
            // Dims the content behind to about 40%; the transparent background lets the layout's
            // own shape show instead of the default window frame.
            wlp.dimAmount = 0.39999998f;
            window.setAttributes(wlp);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Has no methods: dismissInternal only checks whether one is set and casts it to
     * UpdateDismissListener.
     */
    public interface DismissListener {
    }

    /**
     * Receives the dialog itself so the callback can decide whether to dismiss it.
     */
    public interface DialogCallback {
        void onAction(CustomDialog dialog);
    }

}
