/*
 * Picker-dialog callback: on a positive answer it copies the selected caps entry into the
 * fragment's night_vision_caps row and dismisses; a negative answer leaves the dialog open.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.nightvision

import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog
import com.mm.android.mobilecommon.widget.CommonItemView
import resources6.R

class CapsSelectedCallback(private val caps: List<String>?, private val dialog : SingleWheelPickerDialog, private val fragment: NightVisionFragment) : (Boolean) -> Unit{
    override fun invoke(isPositive: Boolean) {
        if(isPositive){
            // A null caps list leaves the row unchanged, but the dialog is still dismissed.
            val item = caps?.get(dialog.getCurrentSelectedIndex())
            if(item != null){
                fragment.requireView().findViewById<CommonItemView>(R.id.night_vision_caps).setRightContent(item)
            }
            dialog.dismiss()
        }
    }
}
