/*
 * A short, bottom-aligned loading dialog that closes itself 1.5 seconds after it is set up and
 * then notifies an optional callback. The user cannot cancel it, and every dismiss call, including
 * the timed one, reaches dismissCallback.
 */
package com.free.translator.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.free.translator.base.TBaseDialog

import free.language.translate.translator.R

class TAdLoadingDialog : TBaseDialog() {
    /** Told of every dismiss. */
    fun interface DismissCallback {
        fun onDismiss()
    }

    var dismissCallback: DismissCallback? = null

    override fun getLayoutId(): Int = R.layout.dialog_ad_loading

    override fun initViews(rootView: View) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates the same layout that getLayoutId reports, without attaching it to the
        // container.
        return inflater.inflate(R.layout.dialog_ad_loading, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isCancelable = false
        // The dismiss is posted to the view's message queue to run 1500 ms later, and view must be
        // non-null at this point.
        view!!.postDelayed({ dismiss() }, 1500)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog!!
        val window: Window = dialog.window!!
        val positionParams: WindowManager.LayoutParams = window.attributes
        positionParams.gravity = Gravity.BOTTOM
        positionParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // A stronger dim than TAdBlockDialog uses, which is about 0.4.
        positionParams.dimAmount = 0.6f
        window.attributes = positionParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun dismiss() {
        super.dismiss()
        // The callback runs after the superclass dismiss, on every call.
        if (dismissCallback != null) dismissCallback!!.onDismiss()
    }
}
