/*
 * Tries to open a door for a device and returns a pair of opened and shouldReport, which
 * DoorResultCollector consumes. Cloud devices go through the Sass provider using the device's ip
 * and credentials. Other devices use a login handle to query access-control capabilities. When the
 * reported count is 2, no door is opened: the player popup is shown on the main thread, and false
 * to false is returned so no toast appears.
 */
package com.mm.android.chb.playphone

import android.app.Activity
import com.company.NetSDK.CFG_CAP_ACCESSCONTROL
import com.company.NetSDK.INetSDK
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.galtedex.core.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openDoorTask(
    item: IDeviceEntity,
    activity: Activity,
    isLandscape: Boolean,
    isHome: Boolean
): Pair<Boolean, Boolean> = if ((item as DeviceEntity).fromCloud()) {
    val smbDeviceEntity = DataBridgeUtil.getInstance.transformSMBDevice(
        item
    )
    // A missing or non-numeric reply becomes -1, which is reported as failure; for example, "abc"
    // gives -1 and false to true.
    val type = ProviderManager.getSassProvider().getAccessControlVtoNum(
        smbDeviceEntity.ip, smbDeviceEntity.userName,
        smbDeviceEntity.passWord, 15000
    ).toIntOrNull() ?: -1
    if (type == -1) {
        false to true
    } else if (type != 2) {
        ProviderManager.getSassProvider().OpenAccessControl(
            smbDeviceEntity.ip, smbDeviceEntity.userName,
            smbDeviceEntity.passWord, 0, null, 15000
        ) to true
    } else {
        withContext(Dispatchers.Main) {
            showPlayerPopup(activity as BaseActivity<*>, item, isLandscape, isHome)
        }
        false to false
    }
} else {
    val loginHandle2 = getDeviceHandle(item)
    // A zero handle is treated as no login and reported as a failure.
    if (loginHandle2 == 0L) {
        false to true
    } else {
        val cfg_cap_accesscontrol = CFG_CAP_ACCESSCONTROL()
        // Receives the raw capability reply, up to 10 * 1024 chars, which ParseData then decodes
        // into cfg_cap_accesscontrol.
        val buf = CharArray(10 * 1024)
        if (!INetSDK.QueryNewSystemInfo(
                loginHandle2, "accessControlManager.getCaps",
                0, buf, 0, 5000
            )
        ) {
            false to true
        } else if (!INetSDK.ParseData("accessControlManager.getCaps", buf, cfg_cap_accesscontrol, null)) {
            false to true
        } else if (cfg_cap_accesscontrol.nAccessControlGroups != 2) {
            openAccessControl(loginHandle2, 0) to true
        } else {
            withContext(Dispatchers.Main) {
                showPlayerPopup(activity as BaseActivity<*>, item, isLandscape, isHome)
            }
            false to false
        }
    }
}
