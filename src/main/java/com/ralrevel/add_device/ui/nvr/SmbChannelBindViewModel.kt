/*
 * Loads an NVR's channel list in the background through one of two repository calls, shows a
 * loading indicator while it runs, and passes the list to the caller's callback or the failure to
 * the error callback.
 */
package com.ralrevel.add_device.ui.nvr

import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.ui.base.BaseAddViewModel
import com.ralrevel.bean.LinkedChanelEntity

class SmbChannelBindViewModel : BaseAddViewModel() {

    /**
     * 获取 nvr通道列表 isWifiNvr：wifi接口 否则：普通设备接口
     */
    fun loadSmbDeviceChannelList(
        sn: String, isWifiNvr: Boolean, supportDeviceDiscovery: Boolean,
        callback: (List<LinkedChanelEntity>) -> Unit,
        error: (Throwable) -> Unit
    ) {
        runBackgroundCatching ({
            showLoading()
            // The normal-device call is the only one that receives supportDeviceDiscovery; the
            // wifi call takes just the serial number.
            val list = if (!isWifiNvr) {
                //普通设备接口获取通道列表
                DeviceAddBizRepository.getSmbNormalDeviceChannelList(sn, supportDeviceDiscovery )
            } else {
                //wifi接口
                DeviceAddBizRepository.getSmbDeviceChannelList(sn)
            }
            // A null list skips the callback, but loading is still hidden.
            list?.let { callback(it) }
            hideLoading()
        }) {
            // Loading is hidden before error is reported, so an error handler sees a cleared
            // indicator.
            hideLoading()
            error(it)
        }
    }

}
