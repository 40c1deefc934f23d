/*
 * Initializes one NVR channel and reports (initSuccess, dhcpSuccess) through the callback on the
 * view model's main-thread scope. A local NetSdk client path is used when enabled and the channel
 * has a NetSdk model; otherwise a backend init is called and, if needed, a network config is sent.
 * Each exit, including the exception path, posts the callback once, and the NetSdk path may also
 * write an error code onto the shared channel item.
 */
package com.ralrevel.add_device.ui.nvr

import androidx.lifecycle.viewModelScope
import com.ralrevel.add_device.data.DeviceAddBizRepository
import com.ralrevel.add_device.data.model.NvrChannelSearchInfo
import com.ralrevel.add_device.flow.AddChannelFlowProvider
import com.ralrevel.add_device.sdk.nearby.NearbySdkProvider
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 在协程中执行「NetSDK 初始化设备」或「远程 init+open」并通过 callback 回报成功。
 */
internal class InitDeviceAndOpenDhcpRunner(
    private val viewModel: SmbAddChannelViewModel,
    private val netSdkInit: Boolean,
    private val deviceId: String?,
    private val userName: String?,
    private val pwd: String?,
    private val deviceNvrInfo: NvrChannelSearchInfo,
    private val callback: (Boolean, Boolean) -> Unit
) {
    /**
     * 在协程中执行「NetSDK 初始化设备」或「远程 init+open」，并通过 callback 回报是否成功。
     * [scope] 为当前协程作用域，其类名用作日志 tag。
     */
    suspend fun run(scope: CoroutineScope) {
        // Both flags start false, so the exception path reports false for any step not reached and
        // still reports a true init if a later step throws.
        var initSuccess = false
        var dhcpSuccess = false
        var childSn: String? = null  // 本子设备（通道）序列号，供日志使用
        try {
            // The NetSdk path needs both the flag and a non-null netDeviceModel; with the flag set
            // but no model, the remote path runs.
            val netSdkModel = if (netSdkInit) deviceNvrInfo.netDeviceModel else null
            // 本子设备分支：有 NetSdkModel → NetSdk 路径，否则 → 后台 init/open+general 路径
            if (netSdkModel != null) {
                childSn = deviceNvrInfo.sn
                AppLogger.logWarn(scope.getClassSimpleName(), "initDeviceAndOpenDhcp: branch=NetSdk, nvrSn=$deviceId, childSn=$childSn")
                val client = NearbySdkProvider.getClientProxy(netSdkModel)
                // 设备状态为 1 且密码强度过低时不调用 initDevice，直接标记 initErrCode:285278252
                val needSkipInit = pwd != null && netSdkModel.devStatus == 1 && AddDeviceUtil.checkPassword(pwd, pwd) == 60003
                if (needSkipInit) {
                    initSuccess = false
                    // The error is stored on the channel item itself, so it is still there when
                    // the callback runs.
                    deviceNvrInfo.error = "initErrCode:285278252"
                } else {
                    // Null credentials are sent as empty strings.
                    initSuccess = client.initDevice(userName ?: "", deviceId ?: "", pwd ?: "", null, null)
                }
                // Here dhcpSuccess is the credential check result, and it runs even when init was
                // skipped or failed; the admin check is tried only if the user check fails.
                dhcpSuccess = client.verifyUserCredentials(userName ?: "", pwd ?: "")
                if (!dhcpSuccess) dhcpSuccess = client.verifyAdminCredentials(userName ?: "", pwd ?: "")
                AppLogger.logWarn(scope.getClassSimpleName(), "initDeviceAndOpenDhcp: NetSdk done nvrSn=$deviceId childSn=$childSn initSuccess=$initSuccess dhcpSuccess=$dhcpSuccess bDhcpEn=${deviceNvrInfo.bDhcpEn}")
                // The callback is launched, not called, so run can return before it fires; if
                // viewModelScope is cancelled it never fires.
                viewModel.viewModelScope.launch(Dispatchers.Main) { callback(initSuccess, dhcpSuccess) }
                return
            }
            // 远程分支：通过后台接口初始化通道，成功且未开启 DHCP 时再下发网络配置
            val devList = arrayListOf(deviceNvrInfo)
            childSn = deviceNvrInfo.sn
            AppLogger.logWarn(scope.getClassSimpleName(), "initDeviceAndOpenDhcp: branch=Remote, nvrSn=$deviceId, childSn=$childSn")
            // The backend call gets a single-item list for this one channel.
            val initChannelBeanRsp = AddChannelFlowProvider.getNvrChannelData().initChannels(deviceId ?: "", devList)
            val token = initChannelBeanRsp.params?.token
            // A null params or an empty token both count as failure.
            initSuccess = !token.isNullOrEmpty()
            // Network config is only sent after a successful init on a channel with DHCP off, and
            // its result is not checked.
            if (initSuccess && !deviceNvrInfo.bDhcpEn) {
                DeviceAddBizRepository.generalNetConfig(deviceId ?: "", userName ?: "", pwd ?: "", true, deviceNvrInfo)
            }
            // On this path dhcpSuccess copies initSuccess whether or not a config was sent.
            dhcpSuccess = initSuccess
            AppLogger.logWarn(scope.getClassSimpleName(), "initDeviceAndOpenDhcp: Remote done nvrSn=$deviceId childSn=$childSn initSuccess=$initSuccess tokenEmpty=${token.isNullOrEmpty()} dhcpSuccess=$dhcpSuccess")
            viewModel.viewModelScope.launch(Dispatchers.Main) { callback(initSuccess, dhcpSuccess) }
        } catch (e: Exception) {
            // The log reads sn straight from the item because childSn may still be null.
            AppLogger.logException(scope.getClassSimpleName(), "initDeviceAndOpenDhcp: exception nvrSn=$deviceId childSn=${deviceNvrInfo.sn}", e)
            viewModel.viewModelScope.launch(Dispatchers.Main) { callback(initSuccess, dhcpSuccess) }
        }
    }
}
