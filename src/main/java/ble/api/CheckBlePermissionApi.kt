/*
 * Exposes the BLE device permission check as a non-batch BaseNetDeviceApi. Its handler forwards
 * the request's deviceMac and password to BluetoothWifiApiModule.checkBleDevicePermission and
 * returns the module's response unchanged.
 */
package ble.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.CheckBleDevicePermissionReqDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.CheckBleDevicePermissionResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.BluetoothWifiApiModule

object CheckBlePermissionApi :
    BaseNetDeviceApi<CheckBleDevicePermissionReqDataDTO, CheckBleDevicePermissionResDataDTO>() {
    /**
     * The log tag is the apiName of the CHECK_BLE_DEVICE_PERMISSION entry, not a literal string.
     */
    override fun getLogTag(): String {
        return NetDeviceApiEnum.CHECK_BLE_DEVICE_PERMISSION.apiName
    }

    override fun isBatch(): Boolean {
        return false
    }

    /**
     * No checks or sessionId handling happen here, so whatever the module returns passes straight
     * back, including a response without data.
     */
    override fun handleRequest(requestParam: CheckBleDevicePermissionReqDataDTO): BaseResponseDTO<CheckBleDevicePermissionResDataDTO> {
        return BluetoothWifiApiModule.checkBleDevicePermission(requestParam.deviceMac,requestParam.password)
    }
}
