/*
 * Converts door-open method and sensor type values between two numbering schemes that differ by
 * one, and passes null through unchanged.
 */
@file:JvmName("CfgAccessControlLiteKt")

package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

/**
 * Example: net SDK method 1 becomes protocol method 0.
 */
fun CfgAccessControlLite.Companion.toDHProtocolMethod(netSdkMethod: Int?): Int? {
    if (netSdkMethod == null) return null

    return netSdkMethod - 1
}

fun CfgAccessControlLite.Companion.toDHProtocolSensorType(netSdkSensorType: Int?): Int? {
    if (netSdkSensorType == null) return null

    return netSdkSensorType - 1
}

/**
 * Inverse of toDHProtocolMethod, so protocol method 0 becomes net SDK method 1.
 */
fun CfgAccessControlLite.Companion.toNetSdkMethodMethod(dhProtocolMethod: Int?): Int? {
    if (dhProtocolMethod == null) return null

    return dhProtocolMethod + 1
}

fun CfgAccessControlLite.Companion.toNetSdkMethodSensorType(dhProtocolSensorType: Int?): Int? {
    if (dhProtocolSensorType == null) return null

    return dhProtocolSensorType + 1
}
