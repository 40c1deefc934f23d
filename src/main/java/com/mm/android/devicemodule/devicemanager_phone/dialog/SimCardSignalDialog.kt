/*
 * Shows a non-cancelable dialog about the device's network signal: for a SIM card connection it
 * picks one of six icon and tip pairs by signal level, and for a wired LAN connection it shows one
 * fixed pair. Callers chain setNetType and setSimIntensity on a new instance before showing it,
 * because initView reads both fields once, from onViewCreated. onStart then makes the window
 * transparent, centered and full width, and turns off back-press and outside-touch cancelling, so
 * only the close icon dismisses it.
 */
package com.mm.android.devicemodule.devicemanager_phone.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.mm.android.mobilecommon.base.BaseDialogFragment

import resources6.DrawableRes2
import resources6.ResourceIds
import resources6.ResourceIds2
import resources6.StringRes2

class SimCardSignalDialog : BaseDialogFragment() {

    /**
     * Signal level as text. Only the exact strings "1" to "5" change the display; any other value,
     * including the empty default, shows level 0.
     */
    private var simIntensity: String = ""
    private var netType: String = ""

    private fun initView() {
        requireView().findViewById<ImageView>(ResourceIds.iv_close).setOnClickListener {
            dismiss()
        }
        when {
            // The net type match ignores case, so "simcard" or "lan" in any casing selects its
            // branch.
            netType.equals("SIMCard", true) -> {
                // Level 0 is the fallback, and the when below overrides it only for exact matches,
                // so " 3" or "03" still shows level 0.
                var icon = DrawableRes2.sim_signal_0
                var tip = StringRes2.sim_signal_tip_0
                when (simIntensity) {
                    "1" -> {
                        icon = DrawableRes2.sim_signal_1
                        tip = StringRes2.sim_signal_tip_1
                    }
                    "2" -> {
                        icon = DrawableRes2.sim_signal_2
                        tip = StringRes2.sim_signal_tip_2
                    }
                    "3" -> {
                        icon = DrawableRes2.sim_signal_3
                        tip = StringRes2.sim_signal_tip_3
                    }
                    "4" -> {
                        icon = DrawableRes2.sim_signal_4
                        tip = StringRes2.sim_signal_tip_4
                    }
                    "5" -> {
                        icon = DrawableRes2.sim_signal_5
                        tip = StringRes2.sim_signal_tip_5
                    }
                }
                requireView().findViewById<ImageView>(ResourceIds.iv_signal)
                        .setImageResource(icon)
                requireView().findViewById<TextView>(ResourceIds.tv_signal_tip).setText(tip)
            }
            netType.equals("LAN", true) -> {
                requireView().findViewById<ImageView>(ResourceIds.iv_signal)
                        .setImageResource(DrawableRes2.lan_signal)
                requireView().findViewById<TextView>(ResourceIds.tv_signal_tip).setText(StringRes2.lan_signal_tip)

            }
            else -> {
                // Any other net type, including the empty default, leaves the icon and tip as the
                // inflated layout defines them.
                return
            }
        }
    }

    fun setNetType(netType: String?): SimCardSignalDialog {
        // Null is stored as an empty string, which initView treats as an unknown type and skips.
        this.netType = netType ?: ""
        return this
    }

    fun setSimIntensity(simIntensity: String?): SimCardSignalDialog {
        this.simIntensity = simIntensity ?: ""
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ResourceIds2.dialog_sim_card_signal, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.CENTER)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}
