/*
 * Answers a single, non-batch request by passing the request's device MAC to
 * BluetoothWifiApiModule.fetchBleScInfo and returning that module's response unchanged. Its log
 * tag comes from the FETCH_BLE_SC entry of NetDeviceApiEnum.
 */
package ble.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleScResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.BluetoothWifiApiModule

object FetchBleScApi : BaseNetDeviceApi<BaseRequestParamDTO, FetchBleScResDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.FETCH_BLE_SC.apiName

    override fun handleRequest(requestParam: BaseRequestParamDTO): BaseResponseDTO<FetchBleScResDataDTO> {
        // Nothing is checked or wrapped here, so whatever the module returns, including a failure
        // response, goes straight back to the caller.
        return BluetoothWifiApiModule.fetchBleScInfo(requestParam.deviceMac)
    }

    override fun isBatch(): Boolean = false
}
