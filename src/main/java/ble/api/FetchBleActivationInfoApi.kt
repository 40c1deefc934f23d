/*
 * Fetches a BLE device's activation info as a non-batch BaseNetDeviceApi, logging under the
 * FETCH_BLE_ACTIVATION_INFO apiName.
 */
package ble.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.FetchBleActivationInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.BluetoothWifiApiModule

object FetchBleActivationInfoApi :
    BaseNetDeviceApi<BaseRequestParamDTO, FetchBleActivationInfoResDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.FETCH_BLE_ACTIVATION_INFO.apiName
    }

    /**
     * Only deviceMac is read from the generic BaseRequestParamDTO. The module's response for that
     * MAC is returned without change, so any failure it reports reaches the caller as is.
     */
    override fun handleRequest(requestParam: BaseRequestParamDTO): BaseResponseDTO<FetchBleActivationInfoResDataDTO> {
        return BluetoothWifiApiModule.fetchBleActivationInfo(requestParam.deviceMac)
    }

    override fun isBatch(): Boolean {
        return false
    }


}
