/*
 * Bottom sheet holding a fixed dynamic tip. Callers open it through the companion show with a
 * fixed tag, and its close icon dismisses it.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mm.android.devicemodule.R
import com.mm.android.devicemodule.databinding.FragmentDynamicTipDialogBinding

class DeviceDynamicTipDialogFragment : BottomSheetDialogFragment()
{
    companion object {
        fun show(manager: FragmentManager) {
            // Every call creates a new instance and adds it under the same tag.
            DeviceDynamicTipDialogFragment().show(manager, "DeviceDynamicTipDialogF")
        }
    }

    private lateinit var binding: FragmentDynamicTipDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, for the bottom sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is lateinit and is created on each view creation, so it can only be used
        // after onCreateView.
        binding = FragmentDynamicTipDialogBinding.inflate(layoutInflater)
        binding.ivClose.setOnClickListener(this::onCloseClicked)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    // 点击关闭按钮
    private fun onCloseClicked(view: View) {
        // Dismissing while allowing state loss lets the sheet close even after the host's state
        // has been saved.
        dismissAllowingStateLoss()
    }

    /**
     * The map is emptied whenever the view is destroyed, so no view from an old layout is kept
     * across a recreated view.
     */
    private val cachedViews: MutableMap<Int, View?> = mutableMapOf()
    private fun clearCachedViews() = cachedViews.clear()
}
