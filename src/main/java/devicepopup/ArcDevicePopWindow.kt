/*
 * Maps the device type of the device being added to a PopWindowFactory popup type for the Arc
 * flow, then shows that popup on the activity. The when branches are tested in order, and the
 * first substring match wins.
 */
package devicepopup

import android.app.Activity
import app.session.DeviceRepository
import com.mm.android.deviceaddphone.views.popwindow.PopWindowFactory

fun Activity?.resolveArcPopWindowType(): PopWindowFactory.PopWindowType {
    if (this == null) {
        return PopWindowFactory.PopWindowType.OPTION4
    }
    // A null device type is treated as an empty string, so contains can be called without a null
    // check.
    val deviceType = DeviceRepository.getAddDeviceInfo().deviceType.orEmpty()
    return when {
        // A type containing both an ARC3000H substring and an ARC5402 substring gets OPTION6,
        // because this branch is tested first.
        deviceType.contains(DeviceRepository.ARC3000H)
                || deviceType.contains(DeviceRepository.ARC3800H)
                || deviceType.contains(DeviceRepository.IPC_A42)
                || deviceType.contains(DeviceRepository.IPC_H2C)
                || deviceType.contains(DeviceRepository.IPC_F26F)
                || deviceType.contains(DeviceRepository.IPC_F46FP) -> {
            PopWindowFactory.PopWindowType.OPTION6
        }
        deviceType.contains(DeviceRepository.ARC5402)
                || deviceType.contains(DeviceRepository.DOORACCESS) -> {
            PopWindowFactory.PopWindowType.OPTION11
        }
        // These types get OPTION4, the same type that a null activity yields.
        deviceType.contains(DeviceRepository.DH_HY_SAV849HA_E)
        || deviceType.contains(DeviceRepository.DHI_HY_SAV849HAP_E)
        || deviceType.contains(DeviceRepository.DHI_HY_SAV849HAN_E) -> {
            PopWindowFactory.PopWindowType.OPTION4
        }


        else -> {
            PopWindowFactory.PopWindowType.OPTION2
        }
    }
}


fun showArcPopWindow(activity: Activity?) {
    if(activity == null) return
    PopWindowFactory().showPopWindow(
        activity,
        activity.resolveArcPopWindowType()
    )
}
