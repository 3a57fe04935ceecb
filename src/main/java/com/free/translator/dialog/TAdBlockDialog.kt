/*
 * Non-cancelable dialog built around a rewarded video ad and a once-per-calendar-day reward record
 * stored in Prefs. onActivityCreated compares the stored earned_rewarded_time with the current
 * time by calendar day. On the same day it shows the earned message with an OK button. Otherwise
 * it starts a rewarded ad load through the shared RewardedAdHolder flags, hides the watch button
 * and starts a CountdownTimer bound to this dialog. onClick repeats the same-day check before
 * showing the ad, and the reward callback writes the current time back to Prefs. onStart centers
 * and dims the window, and onDismiss cancels the timer.
 */
package com.free.translator.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import storage.Prefs

import utils.ToastUtils

import com.free.translator.base.TBaseDialog
import com.free.translator.databinding.DialogAdBlockBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

import free.language.translate.translator.R

import app.AppContext

import ads.RewardedAdHolder
import ads.RewardedLoadCallback

import timer.CountdownTimer

import config.RewardConfig

import java.util.Calendar
import java.util.Date

class TAdBlockDialog : TBaseDialog(), View.OnClickListener {
    lateinit var binding: DialogAdBlockBinding
    /**
     * Created only on the not-yet-rewarded path. It stays null on the same-day path, which is why
     * onDismiss checks it for null.
     */
    @JvmField
    var countDownTimer: CountdownTimer? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogAdBlockBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so closing goes through the
        // click handlers.
        isCancelable = false
        // Defaults to 0 when no reward has been recorded. That value falls on a different day and
        // year than now, so the watch path is taken.
        val earnedRewardedTime =
            Prefs.get().getLong("earned_rewarded_time", 0)
        val currentTime = System.currentTimeMillis()
        val interval = RewardConfig.milliSecondsReward
        val gcEarned = Calendar.getInstance()
        val gcCurrent = Calendar.getInstance()
        gcEarned.time = Date(earnedRewardedTime)
        gcCurrent.time = Date(currentTime)
        // Days are compared by DAY_OF_YEAR and YEAR in the default time zone. A reward at 23:50
        // and a check at 00:10 the next day count as different days, so the reward resets at
        // midnight, not 24 hours later.
        val sameDayOfYear = (gcEarned[Calendar.DAY_OF_YEAR] ==
            gcCurrent[Calendar.DAY_OF_YEAR] &&
            gcEarned[Calendar.YEAR] == gcCurrent[Calendar.YEAR])
        if (sameDayOfYear) {
            binding.tvAdblockMessage.setText(R.string.message_reward_earned)
            binding.tvWatchVideo.setText(R.string._ok)
            binding.tvWatchStep.visibility = View.GONE
        } else {
            binding.tvAdblockMessage.setText(R.string.message_dialog_remove_ad)
            binding.tvWatchVideo.setText(R.string._watch_video)
            // A load starts only when no ad is cached and no load is already running. The loading
            // flag is set before the call, so another dialog opening meanwhile does not start a
            // second request.
            if (RewardedAdHolder.rewardedAd == null) if (!RewardedAdHolder.loading) {
                RewardedAdHolder.loading = true
                RewardedAd.load(
                    AppContext.getInstance().context as Context,  /* context= */
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",  /* adUnitId= */
                    AdRequest.Builder().build(),
                    RewardedLoadCallback()
                )
            }
            binding.tvWatchStep.visibility = View.VISIBLE
            // The watch button is hidden on this path, although its click listener is still
            // attached below.
            binding.tvWatchVideo.visibility = View.GONE
            countDownTimer = CountdownTimer(this)
            countDownTimer?.start()
        }
        binding.ivClose.setOnClickListener(this)
        binding.tvWatchVideo.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        if (view == binding.ivClose) {
            dismiss()
        } else if (view == binding.tvWatchVideo) {
            // The button's text decides what it does: the OK text just closes the dialog.
            if (binding.tvWatchVideo.text.toString() == getString(R.string._ok)) {
                dismiss()
            } else {
                // The same-day check is repeated at click time because a reward may have been
                // earned after the dialog opened, for example by watching the ad from this dialog.
                val earnedRewardedTime =
                    Prefs.get().getLong("earned_rewarded_time", 0)
                val currentTime = System.currentTimeMillis()
                val interval = RewardConfig.milliSecondsReward
                val gcEarned = Calendar.getInstance()
                val gcCurrent = Calendar.getInstance()
                gcEarned.time = Date(earnedRewardedTime)
                gcCurrent.time = Date(currentTime)
                val sameDayOfYear = (gcEarned[Calendar.DAY_OF_YEAR] ==
                    gcCurrent[Calendar.DAY_OF_YEAR] &&
                    gcEarned[Calendar.YEAR] == gcCurrent[Calendar.YEAR])
                if (sameDayOfYear) {
                    ToastUtils.show(R.string.msg_reward_again)
                } else {
                    if (RewardedAdHolder.rewardedAd != null) {
                        val activity: FragmentActivity? = getActivity()
                        // The holder is read again into a local, so the null check and the show
                        // call use the same instance.
                        val rewardedAd = RewardedAdHolder.rewardedAd
                        if (rewardedAd != null) {
                            rewardedAd.show(
                                activity
                            ) { rewardItem: RewardItem? ->
                                // Save the time of earned reward.
                                Prefs.get().putLong(
                                    "earned_rewarded_time",
                                    System.currentTimeMillis()
                                )
                            }
                        } else {
                            Log.d("AdRewardedAd", "The rewarded ad wasn't ready yet.")
                        }
                    } else {
                        ToastUtils.show(R.string.msg_reward_cannot_be_loaded)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog!!
        val window: Window = dialog.window!!
        val positionParams: WindowManager.LayoutParams = window.attributes
        positionParams.gravity = Gravity.CENTER
        positionParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // This evaluates to a dim amount of about 0.4, lighter than the 0.6 used by
        // TAdLoadingDialog.
        positionParams.dimAmount = 1.0f - 0.6f
        window.attributes = positionParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancels the countdown started on the watch path. The field is null on the same-day path,
        // so the check skips it there.
        if (countDownTimer != null) countDownTimer!!.cancel()
    }
}
