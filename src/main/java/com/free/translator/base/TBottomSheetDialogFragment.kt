/*
 * Base bottom-sheet fragment that opens as a full-height, expanded sheet with a transparent style
 * and a custom window animation. onCreate keeps the host activity, and onCreateDialog picks the
 * styled BottomSheetDialog. onStart sets the sheet container's height to the display height and
 * configures the shared behavior field: expanded state, zero peek height, hideable, and a
 * SheetCallback bound to this fragment. show and dismiss add and remove the fragment with
 * commitAllowingStateLoss, so they can still run after the host has saved its state. Most
 * lifecycle methods are final, so subclasses can't override them.
 */
package com.free.translator.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.android.gms.internal.measurement.g3_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import free.language.translate.translator.R

import callback.DismissListener
import callback.SheetCallback

import logging.Logger

abstract class TBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Host activity. onCreate fills it from getActivity() only while it is still null, so a value
     * assigned before onCreate is kept.
     */
    @JvmField
    var activity: FragmentActivity? = null

    /**
     * Assigned in onStart from the design_bottom_sheet container. Reading it before that
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var behavior: BottomSheetBehavior<FrameLayout>

    @JvmField
    var slideOffset = 0f

    // Shows this sheet through the fragment manager of the given activity context.
    fun showIfActivity(context: Context, tag: String?) {
        // The cast and show run only when g3_2.c(context) returns true. If the cast fails, the
        // failure is logged and the sheet is not shown.
        if (g3_2.c(context)) {
            try {
                val activity: FragmentActivity = context as FragmentActivity
                val fragmentManager = activity.supportFragmentManager
                // This calls DialogFragment's own show rather than the final override below, so
                // the remove-and-retry fallback does not apply on this path.
                super.show(fragmentManager, tag)
            } catch (ex: Exception) {
                Logger.d("context is not a FragmentActivity's child class")
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity == null) {
            activity = getActivity()
        }
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog
        // With no context attached, the stock dialog is returned. Otherwise the dialog uses
        // TransparentBottomSheetStyle.
        dialog = if (getContext() == null) {
            super.onCreateDialog(savedInstanceState)
        } else {
            BottomSheetDialog(getContext()!!, R.style.TransparentBottomSheetStyle)
        }
        return dialog
    }

    final override fun onStart() {
        super.onStart()
        val dialog = getDialog() as BottomSheetDialog?
        val bottomSheet = dialog!!.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams
            val cdl = layoutParams as CoordinatorLayout.LayoutParams
            val deviceHeight: Int
            // The height is the default display's height in pixels; for example, a display
            // reporting 1080x2340 gives 2340. The value 1920 is used only when no context is
            // attached.
            deviceHeight = if (getContext() != null) {
                val wm = getContext()!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val size = Point()
                wm.defaultDisplay.getSize(size)
                size.y
            } else {
                1920
            }
            cdl.height = deviceHeight
            // behavior is assigned only inside this branch, and the lines after the if statement
            // read it.
            behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height of 0 means the collapsed state shows none of the sheet.
        behavior.peekHeight = 0

        // Add on BottomSheetCallback
        behavior.setBottomSheetCallback(SheetCallback(this))
        behavior.isHideable = true
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun setOnDismissListener(dismissListener: DismissListener?) {
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If the plain add throws, the retry removes this fragment and adds it again within a
            // single transaction. A failure on the retry is only printed.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                manager.beginTransaction().remove(this).add(this, tag).commitAllowingStateLoss()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    final override fun dismiss() {
        // The sheet is closed by removing the fragment in a transaction, not through the
        // superclass dismiss. Nothing happens when the fragment has no manager or is not added.
        if (fragmentManager != null && isAdded) {
            val ft = fragmentManager!!.beginTransaction()
            ft.remove(this).commitAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog: Dialog = dialog!!
        val window: Window = dialog.window!!
        // The animation style is set on the dialog window's attributes. Both the dialog and its
        // window must be non-null at this point.
        window.attributes.windowAnimations = R.style.Animation_CustomDialog
    }
}
