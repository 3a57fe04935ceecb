/*
 * Shows a five-star rating dialog: onCreateView inflates the binding, onActivityCreated pulses the
 * fifth star and wires every star, and onStart centres the window at full width. Tapping star
 * three, four or five dismisses at once and passes the rating to RateUsManager. Tapping star one
 * or two enables the OK button, which then does the same. onDestroyView cancels the pulse.
 */
package com.free.translator.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.free.translator.base.TBaseDialog
import com.free.translator.databinding.DialogRateUsViewBinding
import free.language.translate.translator.R

class TRateUsDialog : TBaseDialog() {
    private lateinit var binding: DialogRateUsViewBinding
    /**
     * Star count from 1 to 5, set on each tap; 0 means no star has been tapped yet. The next tap
     * reads it before overwriting it, so it holds the previous rating at that point.
     */
    private var rating: Int = 0
    // The star pulse, cancelled when the dialog's view goes.
    private var pulseAnimator: ObjectAnimator? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding =
            DialogRateUsViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // OK stays disabled until the first or second star is tapped.
        binding.starOkBtn.isEnabled = false
        val stars =
            mutableListOf<ImageView>(
                binding.ivStar1,
                binding.ivStar2,
                binding.ivStar3,
                binding.ivStar4,
                binding.ivStar5
            )

        val scaleX = PropertyValuesHolder.ofFloat(
            "scaleX", 0.95f, 1.1f, 0.95f)
        val scaleY = PropertyValuesHolder.ofFloat(
            "scaleY", 0.95f, 1.1f, 0.95f)
        // Pulses the fifth star from 0.95 to 1.1 scale and back over 1000 ms until a star is tapped
        // or the dialog goes.
        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.ivStar5, scaleX, scaleY)
        pulseAnimator = scaleAnimator
        scaleAnimator.repeatMode = ValueAnimator.RESTART
        scaleAnimator.duration = 1000
        scaleAnimator.repeatCount = ValueAnimator.INFINITE
        scaleAnimator.start()



        // Each listener captures its own index, so star k (i = k - 1) gives rating k.
        for (i in stars.indices) {
            stars[i].setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // This runs before rating is updated, so it fires when the previous tap gave
                    // one star and the second star is tapped now.
                    if (i == 1 && rating == 1) {
                        MmkvUtil(requireContext()).setFirst5star(false)
                    }
                    rating = i + 1
                    // One or two stars keep the dialog open: OK gets new text, the icon changes,
                    // and OK's listener dismisses and reports the rating. For example, tapping the
                    // second star sets rating 2 and then waits for OK.
                    if (i in 0..1) {
                        binding.starOkBtn.text=getString(R.string.rate_us_text)
                        binding.ivCustomIcon.setImageResource(R.drawable.iv_custom_emoj)
                        binding.starOkBtn.isEnabled = true
                        binding.starOkBtn.setOnClickListener {
                            dismiss()
                            RateUsManager.inAppReviewAction(requireActivity(), rating)
                        }
                    } else {
                        // Three to five stars dismiss and report at once; for example, the fourth
                        // star reports 4.
                        dismiss()
                        RateUsManager.inAppReviewAction(requireActivity(), rating)

                    }
                    // This runs after the update, so rating 1 here means the first star was just
                    // tapped, whatever the earlier rating was.
                    if (i == 0 && rating == 1) {
                        MmkvUtil(requireContext()).setFirst5star(true)
                    }

                    // Fills stars up to and including the tapped one and empties the rest; i = 2
                    // checks stars one to three. A tap always checks at least one star, so the
                    // pulse stops.
                    for (j in 0..stars.size - 1) {
                        if (j <= i) {
                            stars[j].setImageResource(R.drawable.rate_us_star_checked)
                            binding.ivStar5.clearAnimation()
                            scaleAnimator.cancel()
                        } else {
                            stars[j].setImageResource(R.drawable.rate_us_star_uncheck)
                        }
                    }


                }
            })
        }
        // No-op until a low-star tap replaces this listener.
        binding.starOkBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {}

        })

        binding.exitApp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                dismiss()
            }

        })

    }

    /**
     * The animator repeats without end, so it is cancelled here to stop it driving the fifth
     * star's view once that view is gone.
     */
    override fun onDestroyView() {
        pulseAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog!!.apply {
            window!!.apply {
                val lp = attributes
                lp.gravity = Gravity.CENTER
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                // dimAmount: 0 完全透明 ，1 完全黑色，默认0.6
                lp.dimAmount = 1 - 0.6f
                attributes = lp
                // Clears the window's default background so only the inflated layout draws.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
