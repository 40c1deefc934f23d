/*
 * Reboots a device by passing requestParam.delay and the login handle to
 * TtlvApiModule.NetDeviceRpc.rebootDevice, then maps the reply's result field into a
 * TSBaseRespDataDto as resultCode.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSRebootDeviceReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSRebootDevice : TsApiBase<TSRebootDeviceReqParamDto, TSBaseRespDataDto>() {
    override fun getLogTag(): String = NetDeviceApiEnum.TS_REBOOT_DEVICE.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSRebootDeviceReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val rpcResponse = TtlvApiModule.NetDeviceRpc.rebootDevice(
            loginHandle = requestParam.loginHandle,
            delay = requestParam.delay
        )
        // An unsuccessful call or a null data body returns a default-constructed BaseResponseDTO;
        // exceptions from the RPC are not caught here.
        if (!rpcResponse.success) {
            return BaseResponseDTO()
        }
        val data = rpcResponse.data ?: return BaseResponseDTO()
        val respData = TSBaseRespDataDto().apply {
            // A missing result key gives 0.
            resultCode = data.get("result")?.asInt ?: 0
        }
        return BaseResponseDTO(true, respData)
    }
}
