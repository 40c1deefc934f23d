package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.talberel.jaltenia.picker.internal.PickerCancelListener
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Closes the start-time sheet and keeps the previously shown start time.
 */
class StartTimeCancelListener(private val dialog: BottomSheetDialog) : PickerCancelListener {
    override fun onCancel() {
        dialog.dismiss()
    }
}
