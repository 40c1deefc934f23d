/*
 * Lists device kinds for the add flow, each with a string label in addProcess.
 */
package com.ralrevel.add_device.link

enum class DeviceAddProcess(val addProcess: String) {
    DA_HUA("Dahua"),
    AIR_SWITCH_GATEWAY("AirSwitchGateway"),
    ALARM_HOST("AlarmHost")
}
