/*
 * Pairs five constants with camelCase strings in methodName, as a set kept apart from MethodEnum.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.enums

enum class NetworkUtilMethodEnum(val methodName: String) {
    AUTO_CONNECT_WIFI("autoConnectWifi"),
    PING_WITH_PARAMS("pingWithParams"),
    STOP_PING("stopPing"),
    GET_BLUETOOTH_PERMISSION("getBluetoothPermission"),
    GET_ARP_MAC_LIST("getArpMacList")
}
