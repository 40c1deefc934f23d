/*
 * Shows the forced upgrade prompt as a centered, full-width dialog over a transparent window, with
 * its title and button text set in code. Tapping the button asks the hosting activity to open the
 * store page. Nothing here dismisses the dialog.
 */
package com.mm.android.mobilecommon.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.base.BaseDialogFragment
import com.mm.android.mobilecommon.ext.openGooglePlayStore

/**
 * The prompt of a forced app upgrade: this version may no longer be used, so the dialog can't be
 * closed, and its one button opens the app's store page.
 */
class AppUpgradeDialog : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_app_force_upgrade, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.upgrade_find_new_version)
        view.findViewById<TextView>(R.id.tv_upgrade).apply {
            setText(R.string.common_upgrade)
            // activity is null once the fragment is detached, and then the tap does nothing.
            setOnClickListener { activity?.openGooglePlayStore() }
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, after super, when the dialog exists; the ?. calls skip all of it
        // when the fragment has no dialog. Back presses and outside taps are both blocked.
        dialog?.run {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
