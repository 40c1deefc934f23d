/*
 * Runs the device UTC timezone check after binding has finished.
 */
package com.ralrevel.add_device.link

internal suspend fun DeviceAddStateMachine.checkDeviceUtcTimezoneAfterBind() {
    checkDeviceUTCTimezone()
}
