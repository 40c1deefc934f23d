/*
 * Subscribes a newly added device to dmss with its serial, model, login name, type and group. It
 * then registers an offline subscription when the message-configuration check allows push.
 */
package com.ralrevel.add_device.data

import com.ralrevel.add_device.AddDeviceContext
import com.ralrevel.add_device.data.model.DeviceModel
import com.ralrevel.add_device.ui.configuration.SmbAddDeviceMessageConfigurationActivity

// dmss订阅
internal suspend fun dmssSubscribeAction(deviceModel: DeviceModel) {
    DeviceAddBizRepository.subscribeDmss(
        deviceModel.deviceSerial,
        deviceModel.deviceModelCode,
        deviceModel.loginUsername,
        deviceModel.deviceType,
        deviceModel.deviceGroup,
    )
    // Because the first term is !isMountMode(), the whole value equals it. Outside mount mode it
    // is true even in experience mode for a shared device.
    var shouldCallOfflineSubscribe =
        !deviceModel.isMountMode() &&
            (!AddDeviceContext.isExperienceMode() && !deviceModel.isShareDevice() || !deviceModel.isMountMode())
    val checkMessagePush =
        SmbAddDeviceMessageConfigurationActivity.checkMessagePush(
            deviceModel.deviceType,
            deviceModel.deviceGroup,
            deviceModel.deviceEntity?.getDeviceChannels()?.map {
                it.getChannelAbility()
            },
        )
    // Offline subscribe runs when message push is supported and not in mount mode.
    if (checkMessagePush.first && shouldCallOfflineSubscribe) {
        DeviceAddBizRepository.callOfflineSubscribe(deviceModel.deviceSerial)
    }
}
