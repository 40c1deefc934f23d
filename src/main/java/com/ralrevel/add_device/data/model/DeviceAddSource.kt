package com.ralrevel.add_device.data.model

/**
 * Where an add flow got its device from: a scanned code, the device's info, a Wi-Fi setup or a
 * device already in the list.
 */
object DeviceAddSource {
    @JvmStatic
    fun fromScan(): Int = 1

    @JvmStatic
    fun fromDeviceInfo(): Int = 2

    @JvmStatic
    fun fromWifiConfig(): Int = 3

    @JvmStatic
    fun fromDeviceEntity(): Int = 4
}
