/*
 * Turns four on/off switches into the "on"/"off" strings a subscription request needs, then sends
 * one request for the device's message subscription. A PaaS device goes to the logic TP data
 * provider. Any other device goes to the SASS provider, and its channel may be rewritten first.
 * Either provider's boolean result reaches the callback on the main dispatcher. A
 * BusinessException thrown while the request is built or sent reports false through
 * notifyNewMsgReceiveStateFalse. Both paths send the params and face-info maps empty.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mm.db.FaceDBInfo
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setNewMsgReceiveStateEsfOnlyInner(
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
        val params = HashMap<String, List<Int>>()
        val addFaceInfos = HashMap<Int, List<FaceDBInfo>>()
        val userInfo = ProviderManager.getAccountProvider().userInfo
        // Each flag maps true to "on" and false to "off". The two literal "on" arguments in each
        // call below are fixed and do not depend on any input.
        val deviceMsgMarkFlag = if (isOpen) "on" else "off"
        val channelMsgMarkFlag = if (isMessageOpen) "on" else "off"
        val exAlarmMarkFlag = if (isChannelOpen) "on" else "off"
        val exAlarmFlag = if (isChannelMessageOpen) "on" else "off"
        // A null device or null cloudDevice gives "", the same value an unshared device gets.
        val isShare = if (device?.cloudDevice?.isShared == 1) "01" else ""

        if (device?.cloudDevice?.isPaasDevice == true) {
            // On this path "-1" becomes "0", and any other value passes through unchanged. For
            // example, "3" is sent as "3".
            val channel = if (channelNum == "-1") "0" else channelNum
            val setSubscriptionResult = ProviderManager.getLogicTpDataProvider().setSubscription(
                userInfo.userId.toString(),
                sn,
                deviceMsgMarkFlag,
                exAlarmMarkFlag,
                "on",
                "on",
                channelMsgMarkFlag,
                exAlarmFlag,
                channel,
                params,
                addFaceInfos,
                firstInvoke,
                isShare,
                deviceMsgPushTime
            )
            withContext(Dispatchers.Main) {
                callbackRequest?.invoke(setSubscriptionResult)
            }
            // Returning here keeps the SASS request below from also running, so the callback fires
            // once.
            return
        }

        // For example, "-1" becomes "-7", while "2" stays "2" unless the check below forces "-7".
        var channel = if (channelNum == "-1") "-7" else channelNum
        // Single-channel, multi-flag and type 12/17 devices always subscribe with channel "-7"
        if (device?.cloudDevice?.channelAllCount == 1
            || device?.cloudDevice?.hasAbility("MultiFlag") == true
            || device?.cloudDevice?.deviceType == 12
            || device?.cloudDevice?.deviceType == 17) {
            channel = "-7"
        }

        val subscriptionOperationResult = ProviderManager.getSassProvider().subscriptionOperation(
            userInfo.userId.toString(),
            sn,
            deviceMsgMarkFlag,
            exAlarmMarkFlag,
            "on",
            "on",
            channelMsgMarkFlag,
            exAlarmFlag,
            channel,
            params,
            addFaceInfos,
            firstInvoke,
            isShare,
            deviceMsgPushTime,
            15000
        )
        withContext(Dispatchers.Main) {
            callbackRequest?.invoke(subscriptionOperationResult)
        }
    } catch (e: BusinessException) {
        notifyNewMsgReceiveStateFalse(callbackRequest)
    }
}
