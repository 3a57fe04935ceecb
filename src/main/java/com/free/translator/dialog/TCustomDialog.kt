package com.free.translator.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.free.translator.base.TBaseDialog
import free.language.translate.translator.R
import app.AppContext
import listener.DialogClickListener
import listener.DismissListener

/**
 * A custom dialog that allows for flexible content, including a custom view, title, messages, and confirm/cancel buttons.
 */
class TCustomDialog : TBaseDialog(), View.OnClickListener {
    var hostContext: Context? = null

    /** Confirm button text. Set null to hide this button */
    var confirmText: String? = null

    /** Cancel button text. By default, it's null, and this button is hidden. */
    var cancelText: String? = null

    /** Title text content. By default, it's null, and the title is hidden. */
    var titleText: String? = null

    /** Custom content view for the dialog. Set when initializing the dialog. */
    var customView: View? = null
    var confirmListener: DialogClickListener? = null
    var cancelListener: DialogClickListener? = null

    /** When false, [dismiss] does nothing and the dialog cannot be cancelled. */
    var cancelable = true

    /** Container view for the custom content view. */
    private lateinit var mCustomContainer: ViewGroup
    
    /** Container view for title and message views as content when customView is not set. */
    private lateinit var mContentContainer: ViewGroup
    private lateinit var mButtonContainer: ViewGroup

    /** Confirm button view. */
    private lateinit var tv_dialog_confirm: TextView

    /** Cancel button view. */
    private lateinit var tv_dialog_cancel: TextView

    /** Title view. */
    private lateinit var tv_dialog_title: TextView
    private lateinit var tv_dialog_message: TextView

    /** Container view for the dialog body. */
    private lateinit var mBody: ViewGroup
    /**
     * The gravity of the dialog window. The dialog is centered.
     */
    private val gravity = Gravity.CENTER

    /** Margin for the body container (the mBody view); -1 keeps the layout's margins. */
    private val bodyMargin = -1

    fun setDismissListener(listener: DismissListener) {
    }

    /** Dismisses the dialog regardless of [cancelable]. */
    fun forceDismiss() = super.dismiss()

    fun showFromContext() {
        // Throws if hostContext is null. The host's class name becomes the tag, so dialogs shown
        // from the same host share one tag.
        show(hostContext!!, hostContext!!.javaClass.name)
    }

    /**
     * Confirm and cancel clicks without a listener land here, so while cancelable is false those
     * buttons do not close the dialog; forceDismiss does.
     */
    override fun dismiss() {
        if (cancelable)
            super.dismiss()
    }

    /**
     * All fields are read once here, so text, views and listeners must be set before the dialog is
     * shown; later changes are not picked up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tv_dialog_title = view!!.findViewById(R.id.tv_dialog_title)
        tv_dialog_message = view!!.findViewById(R.id.tv_dialog_message)
        tv_dialog_confirm = view!!.findViewById(R.id.tv_dialog_confirm)
        tv_dialog_confirm.setOnClickListener(this)
        tv_dialog_cancel = view!!.findViewById(R.id.tv_dialog_cancel)
        tv_dialog_cancel.setOnClickListener(this)
        mCustomContainer = view!!.findViewById(R.id.fl_dialog_container)
        mContentContainer = view!!.findViewById(R.id.ll_content_container)
        mButtonContainer = view!!.findViewById(R.id.ll_dialog_button)
        mBody = view!!.findViewById(R.id.id_msg_body)



        // Null and empty strings both hide the title.
        if (!TextUtils.isEmpty(titleText)) {
            tv_dialog_title.visibility = View.VISIBLE
            tv_dialog_title.text = titleText
        } else {
            tv_dialog_title.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(null)) {
            tv_dialog_message.visibility = View.VISIBLE
            tv_dialog_message.text = null
        } else {
            tv_dialog_message.visibility = View.GONE
        }

        // If customView is null, show the title and message views (mContentContainer).
        // Otherwise, show mCustomContainer for content.
        if (this.customView == null) {
            mCustomContainer.visibility = View.GONE
            mContentContainer.visibility = View.VISIBLE
        } else {
            mCustomContainer.visibility = View.VISIBLE
            mContentContainer.visibility = View.GONE
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // A dialog shown again still has customView in the old container.
            (customView?.parent as? ViewGroup)?.removeView(customView)
            this.mCustomContainer.addView(customView, params)
            this.mCustomContainer.clipChildren = false
        }

        // No fallback label exists: a null or empty confirmText hides the button.
        if (TextUtils.isEmpty(confirmText)) {
            tv_dialog_confirm.visibility = View.GONE
        } else {
            tv_dialog_confirm.visibility = View.VISIBLE
            tv_dialog_confirm.text = confirmText
        }

        if (TextUtils.isEmpty(cancelText)) {
            tv_dialog_cancel.visibility = View.GONE
        } else {
            tv_dialog_cancel.visibility = View.VISIBLE
            tv_dialog_cancel.text = cancelText
        }

        // With bodyMargin at -1 this is skipped. Any value of 0 or more is applied in pixels, and
        // the cast needs mBody to sit in a FrameLayout.
        if (bodyMargin > -1) {
            val lp =
                mBody.layoutParams as FrameLayout.LayoutParams
            lp.setMargins(
                bodyMargin,
                bodyMargin,
                bodyMargin,
                bodyMargin
            )
        }
        // Also stops the back key and outside touches from closing the dialog. This only ever
        // turns cancelling off and leaves the inherited default otherwise.
        if(cancelable != true){
            isCancelable = false
        }
        // The row stays visible even when both buttons are hidden.
        mButtonContainer.visibility = View.VISIBLE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_dialog_confirm -> {
                // With a listener set, closing is up to it; it gets this dialog so it can call
                // dismiss or forceDismiss.
                if (confirmListener != null) {
                    confirmListener!!.onDialogClick(this)
                } else {
                    dismiss()
                }
            }

            R.id.tv_dialog_cancel -> {
                if (cancelListener != null) {
                    cancelListener!!.onDialogClick(this)
                } else {
                    dismiss()
                }
            }

            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_custom_view, container, false)
    }

    override fun onStart() {
        super.onStart()
        val gravity = this.gravity
        if (gravity != Gravity.NO_GRAVITY) {
            val window = dialog!!.window!!
            val layoutParams = window.attributes
            layoutParams.gravity = gravity
            // 只对竖屏生效
            if ((AppContext.getInstance().context as Context).resources.displayMetrics.widthPixels <
                (AppContext.getInstance().context as Context).resources.displayMetrics.heightPixels) {
                // Portrait gets the full width. Otherwise the width is the screen height, e.g.
                // 2340x1080 landscape gives a 1080 px wide dialog.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                layoutParams.width = (AppContext.getInstance().context as Context).resources.displayMetrics.heightPixels
            }
            // 1 - 0.6 = 0.4, so the backdrop is dimmed less than the 0.6 default.
            layoutParams.dimAmount = 1 - 0.6f // dimAmount: 0 completely transparent, 1 completely dark, default is 0.6
            window.attributes = layoutParams
            // Clears the window frame so only the layout's own background shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
