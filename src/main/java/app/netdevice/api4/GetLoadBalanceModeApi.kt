/*
 * Reads the device's load-balance mode through TtlvApiModule and copies eight hash-input settings
 * into TSGetLoadBalanceModeRespDataDto. A failed call or a null payload gives success = false.
 * Otherwise the response succeeds even if every key is absent.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetLoadBalanceModeRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object GetLoadBalanceModeApi: TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetLoadBalanceModeRespDataDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_GET_LOAD_BALANCE_MODE.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun fetchData(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetLoadBalanceModeRespDataDto> {
        val result = TtlvApiModule.getLoadBalanceMode(requestParam.loginHandle)
        if (result.success.not()) {
            return BaseResponseDTO(
                success = false,
            )
        }
        val originData = result.data ?: return BaseResponseDTO(
            success = false,
        )
        // Each setting is kept as the raw int the device sent, with 0 used for a missing key, so
        // an empty payload yields all eight fields at 0 and success = true.
        val retData = TSGetLoadBalanceModeRespDataDto().apply {
            destinationIP = originData["destinationIP"]?.asInt ?: 0
            destinationMac = originData["destinationMac"]?.asInt ?: 0
            destinationPort = originData["destinationPort"]?.asInt ?: 0
            // ipProtocol and rtag7Hash are read the same way as the address and port fields, as
            // ints rather than booleans.
            ipProtocol = originData["ipProtocol"]?.asInt ?: 0
            rtag7Hash = originData["rtag7Hash"]?.asInt ?: 0
            sourceIP = originData["sourceIP"]?.asInt ?: 0
            sourceMac = originData["sourceMac"]?.asInt ?: 0
            sourcePort = originData["sourcePort"]?.asInt ?: 0
        }
        return BaseResponseDTO(
            success = true,
            data = retData
        )
    }
}
