/*
 * Chooses the general popup type for the device being added by substring checks on its device
 * type, then shows it. showPopWindow does nothing for a null activity, while resolvePopWindowType
 * returns OPTION4 for one.
 */
package devicepopup

import android.app.Activity
import app.session.DeviceRepository
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory

fun Activity?.resolvePopWindowType(): PopWindowFactory.PopWindowType {
    if (this == null) {
        return PopWindowFactory.PopWindowType.OPTION4
    }
    val deviceType = DeviceRepository.getAddDeviceInfo().deviceType.orEmpty()
    return when {
        // This branch is checked before the Arc and IPC group, so a type that matches both lists
        // gets OPTION4.
        deviceType.contains(DeviceRepository.L26)
            || deviceType.contains(DeviceRepository.C26)
            || deviceType.contains(DeviceRepository.DOORBELL)
            || deviceType.contains(DeviceRepository.BELLRING)
            || deviceType.contains(DeviceRepository.DB)
            || deviceType.contains(DeviceRepository.DB6I)
            || deviceType.contains(DeviceRepository.DS)
            || deviceType.contains(DeviceRepository.CODE_IPC_C26E)
            || deviceType.contains(DeviceRepository.CODE_IPC_L26)
            || deviceType.contains(DeviceRepository.CODE_ADC2W) -> {
            PopWindowFactory.PopWindowType.OPTION4
        }
        // These are the same models that get OPTION6 in resolveArcPopWindowType; they map to
        // OPTION5 here.
        deviceType.contains(DeviceRepository.ARC3000H)
            || deviceType.contains(DeviceRepository.ARC3800H)
            || deviceType.contains(DeviceRepository.IPC_A42)
            || deviceType.contains(DeviceRepository.IPC_H2C)
            || deviceType.contains(DeviceRepository.IPC_F46FP)
            || deviceType.contains(DeviceRepository.IPC_F26F) -> {
            PopWindowFactory.PopWindowType.OPTION5
        }
        else -> {
            // Fallback for types that match neither list.
            PopWindowFactory.PopWindowType.OPTION3
        }
    }
}


fun showPopWindow(activity: Activity?) {
    // Returns before a PopWindowFactory is created, so a null activity shows nothing.
    if(activity == null) return
    PopWindowFactory().showPopWindow(
        activity,
        activity.resolvePopWindowType()
    )
}
