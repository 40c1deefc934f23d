/*
 * Runs a subscription update on the IO dispatcher, built from four on/off flags, and reports the
 * provider's Boolean result to the callback on the main dispatcher. A device whose cloud record
 * says it is a PaaS device goes to the TP data provider; any other device, or a null one, goes to
 * the SaaS provider. A caught BusinessException yields a false callback, and other exceptions
 * propagate to the caller.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mm.db.FaceDBInfo
import com.mm.android.unifiedapimodule.ProviderManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun setNewMsgReceiveStateEsfOnly(
    isOpen: Boolean,
    isMessageOpen: Boolean,
    isChannelOpen: Boolean,
    isChannelMessageOpen: Boolean,
    device: Device?,
    channelNum: String,
    sn: String,
    firstInvoke: Int,
    deviceMsgPushTime: String,
    callbackRequest: ((Boolean) -> Unit)?
) {
    withContext(Dispatchers.IO) {
        setNewMsgReceiveStateEsfOnlyRequest(
            isOpen,
            isMessageOpen,
            isChannelOpen,
            isChannelMessageOpen,
            device,
            channelNum,
            sn,
            firstInvoke,
            deviceMsgPushTime,
            callbackRequest
        )
    }
}

/**
 * 设置新消息接收状态
 */
private suspend fun setNewMsgReceiveStateEsfOnlyRequest(
    isOpen: Boolean,
    isMessageOpen: Boolean,
    isChannelOpen: Boolean,
    isChannelMessageOpen: Boolean,
    device: Device?,
    channelNum: String,
    sn: String,
    firstInvoke: Int,
    deviceMsgPushTime: String,
    callbackRequest: ((Boolean) -> Unit)?
) {
    try {
        val listAlarmCode = HashMap<String, List<Int>?>() // 报警事件
        val faceDBIds = HashMap<Int, List<FaceDBInfo>>() // 解锁
        val userInfo = ProviderManager.getAccountProvider().userInfo
        val deviceScene = "on"
        val paasScene = "on"
        val deviceOpen = if (isOpen) "on" else "off"
        val faceOpen = if (isMessageOpen) "on" else "off"
        val channelOpen = if (isChannelOpen) "on" else "off"
        val channelMsgOpen = if (isChannelMessageOpen) "on" else "off"
        // Shared devices send "01"; unshared or null devices send an empty string.
        val isShared = if (device?.cloudDevice?.isShared == 1) "01" else ""
        // tp 域
        if (device != null) {
            if (device.cloudDevice?.isPaasDevice() == true) {
                // Maps the "-1" channel sentinel to "0"; other values such as "2" pass through
                // unchanged.
                val tpChannelId = if (channelNum == "-1") "0" else channelNum

                val tpResult = ProviderManager.getLogicTpDataProvider().setSubscription(
                    userInfo.userId.toString(), sn,
                    deviceOpen, channelOpen, deviceScene, paasScene, faceOpen, channelMsgOpen, tpChannelId,
                    listAlarmCode, faceDBIds, firstInvoke, isShared, deviceMsgPushTime
                )
                withContext(Dispatchers.Main) {
                    callbackRequest?.invoke(tpResult)
                }
                // Returning here skips the SaaS request and the trailing false callback.
                return
            }
        }
        // esf 域
        var imdpChannelId = if (channelNum == "-1") "-7" else channelNum
        // The channel id starts from channelNum with "-1" mapped to "-7", then is forced to "-7"
        // for a single-channel device, a device with the MultiFlag ability, or device type 12 or
        // 17; for example, "3" on a one-channel device sends "-7".
        if (device?.cloudDevice?.channelAllCount == 1) {
            imdpChannelId = "-7"
        } else if (device?.cloudDevice?.hasAbility("MultiFlag") == true) {
            imdpChannelId = "-7"
        } else if (device?.cloudDevice?.deviceType == 12) {
            imdpChannelId = "-7"
        } else if (device?.cloudDevice?.deviceType == 17) {
            imdpChannelId = "-7"
        }

        // Takes the same arguments as the TP call except for the channel id and the trailing
        // 15000.
        val result = ProviderManager.getSassProvider().subscriptionOperation(
            userInfo.userId.toString(), sn,
            deviceOpen, channelOpen, deviceScene, paasScene, faceOpen, channelMsgOpen, imdpChannelId,
            listAlarmCode, faceDBIds, firstInvoke, isShared, deviceMsgPushTime ,15000
        )
        // 判断结果通知页面刷新
        withContext(Dispatchers.Main) {
            // A false result from the provider reaches the callback the same way as a caught
            // failure.
            callbackRequest?.invoke(result)
        }
        return
    } catch (e: BusinessException) {
        // 失败时回调 false
    }
    // Reached only after a BusinessException, since both successful branches return earlier.
    withContext(Dispatchers.Main) {
        invokeCallbackWithFalse(callbackRequest)
    }
}
