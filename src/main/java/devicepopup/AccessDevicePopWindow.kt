/*
 * Chooses the popup type for the access flow from the device type of the device being added, then
 * shows it. ARC5402 and DOORACCESS types get OPTION5 and other types get OPTION1.
 */
package devicepopup

import android.app.Activity
import app.session.DeviceRepository
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory

fun Activity?.resolveAccessPopWindowType(): PopWindowFactory.PopWindowType {
    if (this == null) {
        return PopWindowFactory.PopWindowType.OPTION4
    }
    val deviceType = DeviceRepository.getAddDeviceInfo().deviceType.orEmpty()
    return when {
        deviceType.contains(DeviceRepository.ARC5402)
            || deviceType.contains(DeviceRepository.DOORACCESS) -> {
            PopWindowFactory.PopWindowType.OPTION5
        }

        else -> {
            PopWindowFactory.PopWindowType.OPTION1
        }
    }
}


fun showAccessPopWindow(activity: Activity?) {
    // Returns early, so the resolver's null case is reached only by other callers.
    if(activity == null) return
    PopWindowFactory().showPopWindow(
        activity,
        activity.resolveAccessPopWindowType()
    )
}
