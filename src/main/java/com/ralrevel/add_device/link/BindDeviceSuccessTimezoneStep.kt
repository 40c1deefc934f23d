/*
 * Post-bind step that only delegates the device UTC timezone check.
 */
package com.ralrevel.add_device.link

internal class BindDeviceSuccessTimezoneStep(private val machine: DeviceAddStateMachine) {
    suspend operator fun invoke() {
        machine.checkDeviceUTCTimezone()
    }
}
