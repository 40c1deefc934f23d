/*
 * A four-argument callback that forwards its flag, two strings and optional version to the
 * activity, then refreshes the version shown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings

import com.mm.android.mobilecommon.cloud.bean.DeviceVersion
import kotlin.jvm.functions.Function4

internal class ErrorClickLambda(
    private val activity: DeviceFunctionCombineActivityV2
) : Function4<Boolean, String, String, DeviceVersion?, Unit> {
    override fun invoke(p1: Boolean, p2: String, p3: String, p4: DeviceVersion?) {
        activity.applyUpgradeState(p1, p2, p3, p4)
        // This runs after applyUpgradeState and receives the same version, which may be null.
        activity.refreshVersion(p4)
    }
}
