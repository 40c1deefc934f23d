/*
 * Sends one device's message-push switch states to the server on the IO dispatcher, then reports
 * the outcome on the main thread. The four Boolean switches become "on"/"off" strings. Paas cloud
 * devices use the logic data provider's setSubscription, and all other devices use the Sass
 * provider's subscriptionOperation. On success, the home provider's message switch is updated and
 * the callback gets the requested states. A BusinessException instead posts a toast tip and an
 * all-false callback. Either way, the loading flag is cleared when showPageLoading is set.
 */
package com.mm.android.mobilecommon.viewmodel

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.entity.db.Device
import com.mm.android.mobilecommon.exception.BusinessException
import com.mm.android.mobilecommon.mm.db.FaceDBInfo
import com.mm.android.unifiedapimodule.ProviderManager
import com.fendarel.RouterProviders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The callback receives a success flag followed by isOpen, isMessageOpen, isChannelOpen and
 * isChannelMessageOpen, in that order.
 */
class SetNewMsgReceiveStateBlock(
    private val isOpen: Boolean,
    private val isMessageOpen: Boolean,
    private val isChannelOpen: Boolean,
    private val isChannelMessageOpen: Boolean,
    private val device: Device?,
    private val channelNum: String,
    private val sn: String,
    private val firstInvoke: Int,
    private val deviceMsgPushTime: String,
    private val showPageLoading: Boolean,
    private val viewModel: MessagePushViewModel,
    private val callback: ((Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit)?
) {

    /**
     * withContext waits for the coroutines launched inside it, so invoke returns only after the
     * main-thread update and callback have run.
     */
    public suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            try {
                // Both maps stay empty and are passed unchanged to whichever provider is called.
                val labelCodeList = hashMapOf<String, List<Int>>()
                val faceGroupAlarmTypeList = hashMapOf<Int, List<FaceDBInfo>>()
                val userInfo = ProviderManager.getAccountProvider().userInfo
                val iotIsOpen = when (isOpen) {
                    true -> "on"
                    false -> "off"
                }
                val appIsOpen = when (isMessageOpen) {
                    true -> "on"
                    false -> "off"
                }
                val isOwner = when (isChannelOpen) {
                    true -> "on"
                    false -> "off"
                }
                val isOwnerApp = when (isChannelMessageOpen) {
                    true -> "on"
                    false -> "off"
                }
                // sourceCode is "01" only when the shared flag equals 1; a null device or
                // cloudDevice gives an empty string.
                val sourceCode = if (device?.cloudDevice?.isShared == 1) "01" else ""
                val cloudDevice = device?.cloudDevice
                if (cloudDevice != null && cloudDevice.isPaasDevice) {
                    val channels =
                        if (channelNum == (-1).toString()) 0.toString() else channelNum
                    // The two literal "on" arguments are fixed and identical in both provider
                    // calls.
                    ProviderManager.getLogicTpDataProvider().setSubscription(
                        userInfo.userId.toString(),
                        sn,
                        iotIsOpen,
                        isOwner,
                        "on",
                        "on",
                        appIsOpen,
                        isOwnerApp,
                        channels,
                        labelCodeList,
                        faceGroupAlarmTypeList,
                        firstInvoke,
                        sourceCode,
                        deviceMsgPushTime
                    );
                } else {
                    val channels =
                        if (channelNum == (-1).toString()) (-7).toString() else channelNum
                    // Single-channel, multi-flag and device types 12/17 always subscribe with "-7"
                    val queryChannels = if (cloudDevice != null
                        && cloudDevice.channelAllCount == 1
                    ) {
                        "-7"
                    } else if (cloudDevice != null && cloudDevice.hasAbility("MultiFlag")
                    ) {
                        "-7"
                    } else if (cloudDevice != null && cloudDevice.deviceType == 12) {
                        "-7"
                    } else if (cloudDevice != null && cloudDevice.deviceType == 17) {
                        "-7"
                    } else {
                        // This is reached only when no override applies, for example a null
                        // cloudDevice with channelNum "2" sends "2".
                        channels
                    }
                    // Unlike the Paas call, this one passes a trailing 15000 argument.
                    ProviderManager.getSassProvider().subscriptionOperation(
                        userInfo.userId.toString(),
                        sn,
                        iotIsOpen,
                        isOwner,
                        "on",
                        "on",
                        appIsOpen,
                        isOwnerApp,
                        queryChannels,
                        labelCodeList,
                        faceGroupAlarmTypeList,
                        firstInvoke,
                        sourceCode,
                        deviceMsgPushTime,
                        15000
                    )
                }
                // This is reached only if the provider call returned without throwing, and it runs
                // on the main thread so the home provider and callback are touched there.
                launch(Dispatchers.Main) {
                    RouterProviders.instance.getHomeProvider().updateMessageSwitch(
                        sn,
                        if (channelNum == (-1).toString()) "" else channelNum,
                        iotIsOpen,
                        when (isMessageOpen) {
                            true -> "on"
                            false -> "off"
                        }
                    )
                    // The states sent back are the requested inputs echoed back, not values read
                    // from the server.
                    callback?.invoke(
                        true,
                        isOpen,
                        isMessageOpen,
                        isChannelOpen,
                        isChannelMessageOpen
                    )
                }
            } catch (e: BusinessException) {
                launch(Dispatchers.Main) {
                    // postValue delivers the tip text asynchronously, built from the exception and
                    // the app context.
                    viewModel.toastTipStr.postValue(
                        UniBusinessErrorTip.getErrorTip(
                            e,
                            ProviderManager.getAppProvider().appContext
                        )
                    )
                    // On failure, every switch is reported as false rather than the prior state.
                    callback?.invoke(false, false, false, false, false)
                }
            }
            // This runs after both the success and BusinessException paths, still on the IO
            // thread, which is why postValue is used.
            if (showPageLoading) {
                viewModel.showLoading.postValue(false)
            }
        }
    }
}
