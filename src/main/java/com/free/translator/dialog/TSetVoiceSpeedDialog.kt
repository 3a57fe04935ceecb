/*
 * Lets the user pick one of three speech speeds, stored as 0, 1 or 2 under "voice_speed" in Prefs.
 * It can also play a sample sentence at each speed through the host activity. Every tap goes to
 * the single onClick. Tapping a speed row writes the value and then calls refreshSpeedChecks, so
 * the radio buttons always show what Prefs holds.
 */
package com.free.translator.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.free.translator.base.TBaseActivity
import com.free.translator.base.TBaseDialog
import com.free.translator.databinding.DialogSetVoiceSpeedBinding
import com.free.translator.item.LanguageItem

import free.language.translate.translator.R

import prefs.Prefs
import locale.LocaleHelper
import util.ResourceUtil

class TSetVoiceSpeedDialog : TBaseDialog(), View.OnClickListener {

    private lateinit var binding: DialogSetVoiceSpeedBinding

    /**
     * The binding stored here is used by every later method, so this must run before
     * onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.dialog_set_voice_speed, container, false)
        val binding = DialogSetVoiceSpeedBinding.bind(rootView!!)
        this.binding = binding
        return rootView
    }

    /**
     * All three buttons are cleared first, so only the stored speed stays checked after a change.
     */
    fun refreshSpeedChecks() {
        binding.radioButton1.isChecked = false
        binding.radioButton2.isChecked = false
        binding.radioButton3.isChecked = false
        // A missing key reads as 0, so normal speed is checked by default. A stored value outside
        // 0–2 leaves no button checked.
        val speed = Prefs.getPreferences().getInt("voice_speed", 0)
        if (speed == 0) {
            binding.radioButton1.isChecked = true
        }
        else if (speed == 1) {
            binding.radioButton2.isChecked = true
        }
        else if (speed == 2) {
            binding.radioButton3.isChecked = true
        }
    }

    /**
     * Rows and speaker icons share this dialog as their listener, and onClick tells them apart by
     * the view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        refreshSpeedChecks()

        binding.llSpeedNormal.setOnClickListener(this)
        binding.llSpeedSlow.setOnClickListener(this)
        binding.llSpeedSlower.setOnClickListener(this)
        binding.btnOk.setOnClickListener(this)

        binding.ivSpeaker1.setOnClickListener(this)
        binding.ivSpeaker2.setOnClickListener(this)
        binding.ivSpeaker3.setOnClickListener(this)
    }

    // speed 0 is normal, 1 slow and 2 slower; the speaker icons play a sample at that rate
    override fun onClick(v: View?) {
        // Each row saves the speed immediately, so closing the dialog any way keeps the choice.
        if (v == binding.llSpeedNormal) {
            Prefs.putInt(0, "voice_speed")
            refreshSpeedChecks()
        }
        else if (v == binding.llSpeedSlow) {
            Prefs.putInt(1, "voice_speed")
            refreshSpeedChecks()
        }
        else if (v == binding.llSpeedSlower) {
            Prefs.putInt(2, "voice_speed")
            refreshSpeedChecks()
        }
        else if (v == binding.btnOk) {
            // OK only closes the dialog, since the choice was already saved when the row was
            // tapped.
            this.dismiss()
        }
        else if (v == binding.ivSpeaker1) {
            // The sample uses a LanguageItem with only its code set, taken from the current
            // locale's language. The cast fails if the host activity is not a TBaseActivity.
            val info = LanguageItem()
            info.code = LocaleHelper.getLocale().language
            (this.activity as TBaseActivity).speak(
                    info,
                    ResourceUtil.getString(R.string.message_normal_speed_test),
                    0.9f
            )
        }
        else if (v == binding.ivSpeaker2) {
            val info = LanguageItem()
            info.code = LocaleHelper.getLocale().language
            (this.activity as TBaseActivity).speak(
                    info,
                    ResourceUtil.getString(R.string.message_slow_speed_test),
                    0.7f
            )
        }
        else if (v == binding.ivSpeaker3) {
            val info = LanguageItem()
            info.code = LocaleHelper.getLocale().language
            (activity as TBaseActivity).speak(
                    info,
                    ResourceUtil.getString(R.string.message_slower_speed_test),
                    0.6f
            )
        }

    }
}
