/*
 * Shows a dialog with one icon and one title describing a device attribute, both picked from
 * attributeType and attributeValue. Callers set the two strings through the chainable setters
 * before the view is created. onSaveInstanceState stores them and onViewCreated reads them back,
 * so a recreated dialog shows the same entry. initView maps each pair to drawable and string
 * resources. Where nothing matches, it keeps defaultAttributeIcon and defaultAttributeTitle,
 * except that an unmatched Wi-Fi level gets unknownIcon.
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

class DeviceAttributeInfoDialog : BaseDialogFragment() {

    /**
     * Level compared as a string, "1" to "5" for SIM and Wi-Fi and "1" to "3" for battery. A null
     * from the setter is stored as an empty string.
     */
    private var attributeValue: String = ""
    /**
     * Chooses the branch in initView: "SIMCard", "Wifi", "LAN" or "Battery". Any other value keeps
     * both defaults.
     */
    private var attributeType: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            ResourceIds2.deviceAttributeInfoLayout, container, false
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Only these two strings make up the dialog's state, so nothing else is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("attributeValue", attributeValue)
        outState.putString("attributeType", attributeType)
    }

    /**
     * With cancel disabled, back and outside taps leave the dialog open. The window is made
     * transparent, centered and full width.
     */
    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.CENTER)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved values replace whatever the setters stored, and a missing key keeps the current
        // field.
        savedInstanceState?.let {
            attributeValue = it.getString("attributeValue") ?: attributeValue
            attributeType = it.getString("attributeType") ?: attributeType
        }
        initView()
    }

    private fun initView() {

        requireView().findViewById<ImageView>(ResourceIds.close).setOnClickListener {
            this@DeviceAttributeInfoDialog.dismiss()
        }
        var iconRes = DrawableRes2.defaultAttributeIcon
        var titleRes = StringRes2.defaultAttributeTitle
        // For example, "Wifi" with "3" gives wifiIcon3 and simTitle3, while "SIMCard" with "7"
        // keeps both defaults.
        when (attributeType) {
            // SIM card and Wi-Fi share the level titles; only the icons differ
            "SIMCard", "Wifi" -> {
                when (attributeValue) {
                    "1" -> {
                        iconRes =
                            if (attributeType == "SIMCard") DrawableRes2.simIcon1 else DrawableRes2.wifiIcon1
                        titleRes = StringRes2.simTitle1
                    }

                    "2" -> {
                        iconRes =
                            if (attributeType == "SIMCard") DrawableRes2.simIcon2 else DrawableRes2.wifiIcon2
                        titleRes = StringRes2.simTitle2
                    }

                    "3" -> {
                        iconRes =
                            if (attributeType == "SIMCard") DrawableRes2.simIcon3 else DrawableRes2.wifiIcon3
                        titleRes = StringRes2.simTitle3
                    }

                    "4" -> {
                        iconRes =
                            if (attributeType == "SIMCard") DrawableRes2.simIcon4 else DrawableRes2.wifiIcon4
                        titleRes = StringRes2.simTitle4
                    }

                    "5" -> {
                        iconRes =
                            if (attributeType == "SIMCard") DrawableRes2.simIcon5 else DrawableRes2.wifiIcon5
                        titleRes = StringRes2.simTitle5
                    }

                    else -> {
                        // An unmatched Wi-Fi level gets unknownIcon with the default title. An
                        // unmatched SIM level keeps both defaults.
                        if (attributeType != "SIMCard") {
                            iconRes = DrawableRes2.unknownIcon
                        }
                    }
                }
            }

            "LAN" -> {
                // LAN ignores attributeValue.
                iconRes = DrawableRes2.lanIcon
                titleRes = StringRes2.lanTitle
            }

            "Battery" -> {
                // Battery has three levels, and any other value keeps both defaults.
                when (attributeValue) {
                    "1" -> {
                        iconRes = DrawableRes2.batteryIcon1
                        titleRes = StringRes2.batteryTitle1
                    }

                    "2" -> {
                        iconRes = DrawableRes2.batteryIcon2
                        titleRes = StringRes2.batteryTitle2
                    }

                    "3" -> {
                        iconRes = DrawableRes2.batteryIcon3
                        titleRes = StringRes2.batteryTitle3
                    }
                }
            }
        }
        // requireView is safe to call here because initView runs only from onViewCreated.
        requireView().findViewById<ImageView>(ResourceIds.icon).setImageResource(iconRes)
        requireView().findViewById<TextView>(ResourceIds.title).setText(titleRes)
    }

    /**
     * Returns this for chaining. The value is read only when the view is created, so a later call
     * does not change an open dialog.
     */
    fun setAttributeValue(attributeValue: String?): DeviceAttributeInfoDialog {
        this.attributeValue = attributeValue ?: ""
        return this;
    }

    fun setAttributeType(attributeType: String?): DeviceAttributeInfoDialog {
        this.attributeType = attributeType ?: ""
        return this;
    }
}
