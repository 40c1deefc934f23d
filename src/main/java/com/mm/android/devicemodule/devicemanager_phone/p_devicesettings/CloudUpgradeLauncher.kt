/*
 * A two-argument callback that takes a status flag and an optional device version. When both allow
 * it, it pushes the version into the activity. It then opens CloudUpgradeActivityV2 every time,
 * passing the device serial and the version as extras.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import android.content.Intent
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivityV2
import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import kotlin.jvm.functions.Function2

internal class CloudUpgradeLauncher(
    private val activity: DeviceFunctionCombineActivityV2
) : Function2<Boolean, DeviceVersion?, Unit> {
    override fun invoke(status: Boolean, deviceVersion: DeviceVersion?) {
        // The activity is updated only when status is true and the version is non-null. Otherwise
        // the screen still opens, and the version extra may be null.
        if (status && deviceVersion != null) {
            activity.setCanBeUpgrade(deviceVersion.isCanBeUpgrade)
            activity.refreshVersion(deviceVersion)
        }
        activity.startActivity(Intent(activity, CloudUpgradeActivityV2::class.java).also {
            // The serial is null if either the device or its cloud device is null.
            val sn = activity.device?.cloudDevice?.sn
            it.putExtra("devSN", sn)
            it.putExtra("deviceVersion", deviceVersion)
        })
    }
}
