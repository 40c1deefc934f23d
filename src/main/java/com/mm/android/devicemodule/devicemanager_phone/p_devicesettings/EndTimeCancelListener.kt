package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.talberel.jaltenia.picker.internal.PickerCancelListener
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Closes the end-time sheet and keeps the previously shown end time.
 */
class EndTimeCancelListener(private val dialog: BottomSheetDialog) : PickerCancelListener {
    override fun onCancel() {
        dialog.dismiss()
    }
}
