/*
 * Shows an exit dialog in which one view, tvExit, closes the hosting activity when tapped.
 * onCreateView inflates and binds the layout, and onActivityCreated and onClick then use that
 * binding, so they must run after it.
 */
package com.free.translator.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.free.translator.base.TBaseDialog
import com.free.translator.databinding.DialogExitViewBinding
import free.language.translate.translator.R
import listener.ExitListener

class TExitDialog: TBaseDialog(), View.OnClickListener {

    private lateinit var binding: DialogExitViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogExitViewBinding.bind(inflater.inflate(R.layout.dialog_exit_view, container, false))
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.tvExit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        when(v){
            // Matches the clicked view by equality with the bound view. A null or any other view
            // hits no branch. If the fragment is detached, activity is null and finish is skipped.
            binding.tvExit -> {
                activity?.finish()
            }
        }
    }

    fun setOnExitListener(listener: ExitListener){
    }

}
