/*
 * Tries to open a device's door, through the cloud provider for cloud devices or through a NetSDK
 * login handle otherwise. Each path first reads the device's access-control group count. A count
 * of 2 opens a player popup on the main thread instead of unlocking, and no toast is shown.
 */
package com.mm.android.chb.playphone

import android.app.Activity
import com.company.NetSDK.CFG_CAP_ACCESSCONTROL
import com.company.NetSDK.INetSDK
import com.mm.android.mobilecommon.utils.DataBridgeUtil
import com.mm.android.unifiedapimodule.ProviderManager
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DmssDoorCheck(private val item: IDeviceEntity, private val activity: Activity, private val isLandscape: Boolean, private val isHome: Boolean) {
    /** Returns (door opened, whether to show the result toast). */
    suspend fun run(): Pair<Boolean, Boolean> = if (item.fromCloud()) {
        val device = DataBridgeUtil.getInstance.transformSMBDevice(item as DeviceEntity)
        // A reply that is not an integer becomes -1, which gives (false, true): a failure toast
        // with no open attempt.
        val group = ProviderManager.getSassProvider().getAccessControlVtoNum(device.ip, device.userName, device.passWord, 15000).toIntOrNull() ?: -1
        if (group == -1) Pair(false, true) else if (group == 2) {
            withContext(Dispatchers.Main) {
                DmssDoorPopup(activity, item, isLandscape, isHome).invoke()
            }
            Pair(false, false)
        } else Pair(ProviderManager.getSassProvider().OpenAccessControl(device.ip, device.userName, device.passWord, 0, null, 15000), true)
    } else {
        val handle = getDeviceHandle(item as DeviceEntity)
        // A handle of 0 means there is no usable login, so the result is a failure with a toast.
        if (handle == 0L) Pair(false, true) else {
            val ac = CFG_CAP_ACCESSCONTROL()
            val buf = CharArray(10240)
            // The capability reply is written into the 10240-char buffer and parsed into ac; if
            // either the query or the parse fails, the result is (false, true).
            val ok = if (INetSDK.QueryNewSystemInfo(handle, "accessControlManager.getCaps", 0, buf, 0, 5000)) {
                if (INetSDK.ParseData("accessControlManager.getCaps", buf, ac, null)) {
                    if (ac.nAccessControlGroups == 2) {
                        withContext(Dispatchers.Main) {
                            DmssDoorPopupAlt(activity, item, isLandscape, isHome).invoke()
                        }
                        // Returns early, so the shared (ok, true) result below is skipped and no
                        // toast appears.
                        return Pair(false, false)
                    } else openAccessControl(handle, 0)
                } else false
            } else false
            Pair(ok, true)
        }
    }
}
