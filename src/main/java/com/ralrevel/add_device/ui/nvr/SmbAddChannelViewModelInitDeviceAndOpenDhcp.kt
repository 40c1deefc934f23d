/*
 * Initializes one NVR channel and reports two flags, init success and DHCP success, through a
 * callback. When netSdkInit is false or the channel has no net device model, it calls the view
 * model's nvrRepo.initChannels with a one-element list. Otherwise it initializes through a nearby
 * SDK client proxy built from that model. Every path, including the exception path, ends by
 * launching the callback on Dispatchers.Main in the view model's scope.
 */
package com.ralrevel.add_device.ui.nvr

import androidx.lifecycle.viewModelScope
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.DeviceLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogTag

/**
 * 初始化设备并开启 DHCP。
 *
 * 未启用 NetSdk 或 getNetDeviceModel() 为 null 时走 Remote 分支（NVR 通道初始化），
 * 否则走 NetSdk 分支（近场 SDK 代理初始化）；结果在主线程回调。
 */
internal suspend fun initDeviceAndOpenDhcp(
    viewModel: SmbAddChannelViewModel,
    scope: CoroutineScope,
    netSdkInit: Boolean,
    deviceNvrInfo: NvrChannelSearchInfo,
    deviceId: String?,
    pwd: String?,
    userName: String?,
    callback: (initSuccess: Boolean, dhcpSuccess: Boolean) -> Unit
) {
    // Both flags start false so that the catch block reports whatever was set before the throw,
    // for example init true and DHCP false if a step after init fails.
    var initSuccess = false
    var dhcpSuccess = false
    try {
        val netModel = deviceNvrInfo.getNetDeviceModel()
        if (!netSdkInit || netModel == null) {
            // Remote 模式：未启用 NetSdk 或无探测模型，用 NVR 通道初始化
            val deviceInfos = mutableListOf<NvrChannelSearchInfo>().apply { add(deviceNvrInfo) }
            val sn = deviceNvrInfo.getSn()
            DeviceLog.logDebug(LogTag.tagOf(scope), "initDeviceAndOpenDhcp: branch=Remote, nvrSn=$deviceId, childSn=$sn")
            val resp = viewModel.nvrRepo.initChannels(deviceId.orEmpty(), deviceInfos)
            // Success depends only on a non-empty token; a null params or a null token counts as
            // failure.
            initSuccess = !resp.params?.token.isNullOrEmpty()
            // Net config is sent only after a successful init on a channel whose DHCP flag is off,
            // and dhcpSuccess is then copied from initSuccess.
            if (initSuccess && !deviceNvrInfo.getBDhcpEn()) {
                DeviceAddBizRepository.generalNetConfig(deviceId, userName, pwd, true, deviceNvrInfo)
            }
            dhcpSuccess = initSuccess
            DeviceLog.logDebug(LogTag.tagOf(scope), "initDeviceAndOpenDhcp: Remote done nvrSn=$deviceId childSn=$sn initSuccess=$initSuccess tokenEmpty=${resp.params?.token.isNullOrEmpty()} dhcpSuccess=$dhcpSuccess")
            // This launches in viewModelScope rather than the passed scope, so the callback
            // reaches the main thread even when this function runs on an IO dispatcher.
            viewModel.viewModelScope.launch(Dispatchers.Main) { callback(initSuccess, dhcpSuccess) }
            return
        }
        // NetSdk 模式：有探测模型，通过近场 SDK 代理初始化
        val sn = deviceNvrInfo.getSn()
        DeviceLog.logDebug(LogTag.tagOf(scope), "initDeviceAndOpenDhcp: branch=NetSdk, nvrSn=$deviceId, childSn=$sn")
        val nearbyClient = NearbySdkProvider.getNetSdkClientProxy(netModel)
        // The password check runs only when pwd is non-null and the device mode is 1. A result of
        // 60003 stores an error string on the channel and yields false without calling initDevice.
        initSuccess = if (pwd != null && netModel.getDeviceMode() == 1) {
            val resultCode = AddDeviceUtil.checkCode(pwd, pwd)
            if (resultCode == 60003) {
                deviceNvrInfo.setError("initErrCode:285278252")
                false
            } else {
                nearbyClient.initDevice(userName.orEmpty(), deviceId.orEmpty(), pwd.orEmpty(), null, null)
            }
        } else {
            nearbyClient.initDevice(userName.orEmpty(), deviceId.orEmpty(), pwd.orEmpty(), null, null)
        }
        val isc = nearbyClient.checkDeviceAccount(userName.orEmpty(), pwd.orEmpty())
        // Because of the short-circuit ||, checkDeviceCredentials is called only when
        // checkDeviceAccount returns false.
        dhcpSuccess = isc || nearbyClient.checkDeviceCredentials(userName.orEmpty(), pwd.orEmpty())
        DeviceLog.logDebug(LogTag.tagOf(scope), "initDeviceAndOpenDhcp: NetSdk done nvrSn=$deviceId childSn=$sn initSuccess=$initSuccess dhcpSuccess=$dhcpSuccess bDhcpEn=${deviceNvrInfo.getBDhcpEn()}")
        viewModel.viewModelScope.launch(Dispatchers.Main) { callback(initSuccess, dhcpSuccess) }
    } catch (e: Exception) {
        // The failure is logged and the callback still fires, using the flag values reached so
        // far.
        DeviceLog.logFailure(LogTag.tagOf(scope), "initDeviceAndOpenDhcp: exception nvrSn=$deviceId childSn=${deviceNvrInfo.getSn()}", e)
        viewModel.viewModelScope.launch(Dispatchers.Main) { callback(initSuccess, dhcpSuccess) }
    }
}
