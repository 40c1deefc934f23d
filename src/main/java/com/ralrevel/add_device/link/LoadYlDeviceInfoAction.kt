/*
 * Only SingletonEventTwo events are handled; any other event returns without calling the callback
 * or hiding the loading indicator. Device and play info are matched against the model's
 * deviceSerial from the home provider lists. The play info lookup only feeds a warning log.
 */
package com.ralrevel.add_device.link

import com.fendarel.RouterEvent
import com.fendarel.RouterProviders
import com.ralrevel.add_device.ui.base.AddBaseActivity
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.extensions.getClassSimpleName

/**
 * 从首页设备列表中查找当前设备，写回设备模型后通过 callback 回传，并关闭 loading。
 */
internal class LoadYlDeviceInfoAction(
    private val event: RouterEvent,
    private val machine: DeviceAddStateMachine,
    private val callback: (DeviceEntity?) -> Unit,
    private val activity: AddBaseActivity<*>
) {
    operator fun invoke() {
        if (event is RouterEvent.SingletonEventTwo) {
            val deviceEntity = RouterProviders.factory.homeProvider.getAllDevices().firstOrNull {
                // With a null device model, this only matches devices whose id is null.
                it.deviceId == machine.deviceModel?.deviceSerial
            }

            val playInfo = RouterProviders.factory.homeProvider.getAllPlayInfo().firstOrNull {
                it.deviceId == machine.deviceModel?.deviceSerial
            }

            if (playInfo == null) {
                AppLogger.logWarn(machine.getClassSimpleName(), "loadYLDeviceInfo find playInfo is null")
            }

            // The model is updated only on a match, and deviceInfoLoaded marks that. The callback
            // still runs, with null, when nothing matched.
            if (deviceEntity != null) {
                AppLogger.logWarn(machine.getClassSimpleName(), "loadYLDeviceInfo find deviceEntity")
                machine.getCurrentDevice().deviceEntity = deviceEntity
                machine.getCurrentDevice().deviceInfoLoaded = true
            }
            callback(deviceEntity)
            activity.hideLoading()
        }
    }
}
