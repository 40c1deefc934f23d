/*
 * Implements the picker's CancelListener so that a cancel closes the bottom sheet dialog given at
 * construction.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.talberel.jaltenia.picker.internal.CancelListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class EndTimeCancelListener(private val dialog: BottomSheetDialog) : CancelListener {
    override fun onCancel() {
        dialog.dismiss()
    }
}
