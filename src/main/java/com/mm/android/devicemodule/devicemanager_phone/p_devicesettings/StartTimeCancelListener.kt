/*
 * Implements the picker's CancelListener by dismissing the held bottom sheet dialog, with no other
 * effect on cancel.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.talberel.jaltenia.picker.internal.CancelListener
import com.google.android.material.bottomsheet.BottomSheetDialog

class StartTimeCancelListener(private val dialog: BottomSheetDialog) : CancelListener {
    override fun onCancel() {
        dialog.dismiss()
    }
}
