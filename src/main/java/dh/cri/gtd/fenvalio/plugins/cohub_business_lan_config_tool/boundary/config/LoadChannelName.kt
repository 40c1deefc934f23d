/*
 * Queries the name of the device item's channel with the given login handle and, on success with
 * non-null data, hands it to showChannelName on the main thread.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.boundary.config

import android.util.Log
import com.company.NetSDK.AV_CFG_ChannelName
import app.netsdk.DeviceConfigApi

/** 查询通道名称，成功后在主线程显示 */
private fun loadChannelName(loginHandle: Long?, single: PageQuickBoundaryConfigOfSingle) {
    val channelNameResult = DeviceConfigApi.getChannelName(
        loginHandle,
        PageQuickBoundaryConfigOfSingle.deviceItem(single).channel
    )
    Log.i(
        "Boundary.ConfigOfSingle",
        "initDeviceName: getChannelTitle channel=" +
                PageQuickBoundaryConfigOfSingle.deviceItem(single).channel +
                ", success=" + channelNameResult.success
    )
    if (channelNameResult.success) {
        val data = channelNameResult.data as AV_CFG_ChannelName?
        if (data != null) {
            // The view update is posted through the presenter's launchOnMain rather than run here;
            // a failed query leaves the shown name untouched.
            PageQuickBoundaryConfigOfSingle.presenter(single).launchOnMain {
                showChannelName(data, single)
            }
        }
    }
}
