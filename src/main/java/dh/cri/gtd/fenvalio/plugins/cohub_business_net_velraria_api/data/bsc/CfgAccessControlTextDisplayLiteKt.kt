/*
 * Maps open-door tip types between net SDK and protocol numbering, and passes null through
 * unchanged.
 */
@file:JvmName("CfgAccessControlTextDisplayLiteKt")

package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

fun CfgAccessControlTextDisplayLite.Companion.toDHProtocolOpenDoorTipType(netSdkOpenDoorTipType: Int?): Int? {
    if (netSdkOpenDoorTipType == null) return null

    // Values of 0 or below clamp to 0, so net SDK values 0 and 1 both map to protocol 0.
    return if (netSdkOpenDoorTipType > 0) netSdkOpenDoorTipType - 1 else 0
}

fun CfgAccessControlTextDisplayLite.Companion.toNetSdkMethodOpenDoorTipType(dhProtocolOpenDoorTipType: Int?): Int? {
    if (dhProtocolOpenDoorTipType == null) return null

    return dhProtocolOpenDoorTipType + 1
}
