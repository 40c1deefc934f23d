/*
 * Plain holder of display strings for one device, all empty by default.
 */
package app.device3

class DeviceLabels {
    var deviceType = ""
    var deviceName = ""
    var subtitle = ""
    var iconUrl = ""
    var extra = ""
    var tag = ""
}
