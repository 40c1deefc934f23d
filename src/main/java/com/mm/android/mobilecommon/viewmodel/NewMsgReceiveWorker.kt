/*
 * Queries the user's message subscription switches for a device channel and reports them through
 * an optional callback on the main thread. The visit flag and channel come from the cloud device's
 * fields. PaaS devices use the LogicTp provider and all others use the SaaS provider. The returned
 * "on" strings become booleans, and any exception produces a callback with all switches false and
 * an empty time.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.entity.SubscribeFullBean
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.newMsgReceiveWorker(
        isFromDevice: Boolean,
        device: Device?,
        channelNum: String,
        sn: String,
        callback: ((
                success: Boolean,
                isDeviceMessageOpen: Boolean,
                isDeviceMessagePush: Boolean,
                isChannelMessageOpen: Boolean,
                isChannelMessagePush: Boolean,
                updateTime: String
        ) -> Unit)?
) {
    var subscribeFullBean: SubscribeFullBean? = null
    try {
        val userInfo = ProviderManager.getAccountProvider().getUserInfo()
        // The flag stays "01" unless the outer condition holds and isShared is 1; a shared
        // single-channel device gets "03". With a null device every safe call yields null, so the
        // flag stays "01".
        var visitFlag = "01"
        if (isFromDevice || device?.cloudDevice?.channelAllCount == 1
            || device?.cloudDevice?.hasAbility("MultiFlag") == true
            || device?.cloudDevice?.deviceType == 12
            || device?.cloudDevice?.deviceType == 17) {
            if (device?.cloudDevice?.isShared == 1) {
                visitFlag = "03"
            }
        }
        if (device?.cloudDevice?.isPaasDevice() == true) {
            // On the PaaS path "-1" becomes "0", and other values pass through unchanged.
            val tempChannelNum = if (channelNum == "-1") "0" else channelNum
            subscribeFullBean = ProviderManager.getLogicTpDataProvider().querySubscription(userInfo.userId.toString(), sn, tempChannelNum, visitFlag)
        } else {
            var tempChannelNum = channelNum
            // Only one channel, the MultiFlag ability or device type 12 or 17 query the channel "-1"
            if (device?.cloudDevice?.channelAllCount == 1
                || device?.cloudDevice?.hasAbility("MultiFlag") == true
                || device?.cloudDevice?.deviceType == 12
                || device?.cloudDevice?.deviceType == 17) {
                // isFromDevice is not part of this condition, so it never forces "-1" on its own.
                tempChannelNum = "-1"
            }
            subscribeFullBean = ProviderManager.getSassProvider().subscriptionQuery(userInfo.userId.toString(), sn, tempChannelNum, visitFlag, 15000);
        }

        // A switch is true only for the exact lowercase "on"; any other value gives false.
        val isDeviceMessageOpen = "on" == subscribeFullBean.deviceMessageSwitch
        val isDeviceMessagePush = "on" == subscribeFullBean.deviceMsgPushSwitch
        val isChannelMessageOpen = "on" == subscribeFullBean.channelMessageSwitch
        val isChannelMessagePush = "on" == subscribeFullBean.channelMsgPushSwitch
        val updateTime = subscribeFullBean.deviceMsgPushTime
        launch(Dispatchers.Main) { callback?.invoke(true, isDeviceMessageOpen, isDeviceMessagePush, isChannelMessageOpen, isChannelMessagePush, updateTime) }
    } catch (e: Exception) {
        launch(Dispatchers.Main) { callback?.invoke(false, false, false, false, false, "") }
    }
}
