/*
 * Deletes a VLAN group by passing requestParam.operation and requestParam.vlanGroup, with the
 * login handle, straight to TtlvApiModule.NetDeviceRpc.deleteVlanGroup; no request body is
 * assembled here. The reply's result field becomes resultCode of a TSBaseRespDataDto.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDeleteVlanGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSDeleteVlanGroup : TsApiBase<TSDeleteVlanGroupReqParamDto, TSBaseRespDataDto>() {
    override fun getLogTag(): String = NetDeviceApiEnum.TS_DELETE_VLAN_GROUP.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSDeleteVlanGroupReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val rpcResponse = TtlvApiModule.NetDeviceRpc.deleteVlanGroup(
            loginHandle = requestParam.loginHandle,
            operation = requestParam.operation,
            vlanGroup = requestParam.vlanGroup,
        )
        // Returns early with a default-constructed BaseResponseDTO when the RPC reports failure or
        // its data is null, so BaseResponseDTO(true, ...) is reached only when there is a reply
        // body.
        if (!rpcResponse.success) {
            return BaseResponseDTO()
        }
        val data = rpcResponse.data ?: return BaseResponseDTO()
        val respData = TSBaseRespDataDto().apply {
            resultCode = data.get("result")?.asInt ?: 0
        }
        return BaseResponseDTO(true, respData)
    }
}
