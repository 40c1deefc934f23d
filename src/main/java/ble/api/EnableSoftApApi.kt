/*
 * Wraps enabling a device's soft access point as a non-batch BaseNetDeviceApi. The handler takes
 * an InitBleDeviceReqParamDTO, passes its deviceMac, userName and password to
 * BluetoothWifiApiModule.enableSoftAp, and returns that response as is.
 */
package ble.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.EnableSoftAPResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.InitBleDeviceReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.BluetoothWifiApiModule

object EnableSoftApApi : BaseNetDeviceApi<InitBleDeviceReqParamDTO, EnableSoftAPResDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.ENABLE_SOFTAP.apiName
    }


    override fun isBatch(): Boolean {
        return false
    }

    override fun handleRequest(requestParam: InitBleDeviceReqParamDTO): BaseResponseDTO<EnableSoftAPResDataDTO> {
        // Only these three fields of the request are read; any other fields it carries play no
        // part in this call.
        return BluetoothWifiApiModule.enableSoftAp(requestParam.deviceMac, requestParam.userName, requestParam.password)
    }
}
