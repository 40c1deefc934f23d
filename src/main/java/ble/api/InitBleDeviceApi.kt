/*
 * Registers a BLE device by forwarding the MAC, user name, password, cell phone and mail from one
 * request DTO to BluetoothWifiApiModule.registerBleDevice, and returns the module's response as it
 * is. It is not a batch API and logs under the INIT_BLE_DEVICE name.
 */
package ble.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bluetooth.InitBleDeviceReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.BluetoothWifiApiModule

object InitBleDeviceApi :
    BaseNetDeviceApi<InitBleDeviceReqParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.INIT_BLE_DEVICE.apiName

    override fun isBatch(): Boolean = false

    override fun handleRequest(requestParam: InitBleDeviceReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {

        // Arguments are passed by position, so their order here must match the parameter order of
        // the module method.
        return BluetoothWifiApiModule.registerBleDevice(
            requestParam.deviceMac,
            requestParam.userName,
            requestParam.password,
            requestParam.cellPhone,
            requestParam.mail
        )

    }
}
