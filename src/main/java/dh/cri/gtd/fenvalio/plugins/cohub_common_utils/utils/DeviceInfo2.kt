/*
 * Returns the device manufacturer string from the Android build constants.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils

import android.os.Build

object DeviceInfo2 {
    fun getManufacturer() : String {
       return Build.MANUFACTURER
    }
}
