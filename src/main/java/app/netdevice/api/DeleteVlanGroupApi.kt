/*
 * Deletes VLAN groups by sending the login handle, the requested operation and the vlanGroup
 * payload to TslDeviceService.deleteVlanGroup, passed through unchanged. The reply's "result"
 * integer, or 0 if it is missing, becomes resultCode.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDeleteVlanGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

/**
 * TS_DELETE_VLAN_GROUP 删除VLAN分组
 */
object DeleteVlanGroupApi : BaseNetDeviceApi<TSDeleteVlanGroupReqParamDto, TSBaseRespDataDto>() {

    override fun getApiName(): String = NetDeviceApiEnum.TS_DELETE_VLAN_GROUP.apiName

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSDeleteVlanGroupReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val successResp = TslDeviceService.deleteVlanGroup(requestParam.loginHandle,requestParam.operation,requestParam.vlanGroup)

        // An unsuccessful service call, or one that returns no data, short-circuits to a
        // BaseResponseDTO built from default arguments.
        if(!successResp.success) return BaseResponseDTO()
        
        val originalData = successResp.data ?: return BaseResponseDTO()

        val respData = TSBaseRespDataDto()
        respData.resultCode = originalData.get("result")?.asInt ?: 0

        // success = true reflects only that the service call succeeded; the reply's "result" value
        // is carried separately in resultCode.
        return BaseResponseDTO(
            success = true,
            data = respData
        )
    }
}
