/*
 * Runnable that opens the soft keyboard for one ClearPasswordEditText. The rename dialog posts it
 * with a delay.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound

import com.mm.android.mobilecommon.utils.UIUtils
import com.mm.android.mobilecommon.widget.ClearPasswordEditText

class ShowInputRunnable(private val text: ClearPasswordEditText) : Runnable {
    override fun run() {
        UIUtils.showSoftInput(text)
    }

}
