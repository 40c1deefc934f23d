/*
 * Bottom sheet that shows one tip text passed in through newInstance and closes when its delete
 * icon is tapped. The layout is inflated in onCreateView and bound lazily through the view binding
 * property, so the binding can be used only from onViewCreated on.
 */
package com.zalletia.frame.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalletia.frame.R
import com.zalletia.frame.databinding.DialogBottomTipBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mm.android.care.common.extensions.DialogFragmentViewBindingProperty

class BottomTipDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance(tip: String): BottomTipDialog {
            val args = Bundle()
            args.putString("tipContent", tip)
            val fragment = BottomTipDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Binds to requireView(), so reading it before onCreateView has returned throws.
     */
    private val binding: DialogBottomTipBinding by DialogFragmentViewBindingProperty { fragment: Fragment ->
        DialogBottomTipBinding.bind(fragment.requireView())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_bottom_tip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument shows empty text rather than null.
        arguments?.getString("tipContent").let { binding.txtContent.text = it ?: "" }
        binding.ivDelete.setOnClickListener {
            dismiss()
        }
    }

}
