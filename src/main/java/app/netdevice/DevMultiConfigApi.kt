/*
 * Runs a batch of device configuration calls as one multicall over the login handle and returns
 * each reply entry as a string. A failure from the transmitter or a missing data body yields a
 * default BaseResponseDTO.
 */
package app.netdevice

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit.DevMultiConfigReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit.DevMultiConfigResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 设备多配置接口（底层 system.multicall 协议）
 *
 * 批量发送设备配置协议并返回响应列表。
 */
object DevMultiConfigApi : BaseNetDeviceApi<DevMultiConfigReqParamDTO, DevMultiConfigResDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.DEV_MULTI_CONFIG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(param: DevMultiConfigReqParamDTO): BaseResponseDTO<DevMultiConfigResDataDTO> {
        val response = NetSdkTransmitter.multiCall(param.loginHandleLong, param.protocols)
        if (!response.success) {
            return BaseResponseDTO()
        }

        val data = response.data ?: return BaseResponseDTO()
        // Missing params become an empty list, so a successful response can carry zero entries.
        val params = data.params ?: emptyList()

        val dto = DevMultiConfigResDataDTO(
            params.map { it.toString() }
        )
        return BaseResponseDTO(success = true, data = dto)
    }
}
