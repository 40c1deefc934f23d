/*
 * Queries the device's link aggregation capabilities through TslDeviceService.getAggrCaps using
 * only the session's login handle, then maps the reply field by field into a
 * TSGetAggrCapsRespDataDto. Support flags become booleans, size limits become integers and
 * portInGroupInfo stays a string. A failed call or absent data returns a default BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetAggrCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

/**
 * TS_GET_AGGR_CAPS 获取聚合链路能力
 */
object GetAggrCapsApi : BaseNetDeviceApi<BaseTTLVInSessionRequestParamDTO, TSGetAggrCapsRespDataDto>() {

    override fun getApiName(): String = NetDeviceApiEnum.TS_GET_AGGR_CAPS.apiName

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetAggrCapsRespDataDto> {

        // Only loginHandle is read from the session request.
        val originalRespData = TslDeviceService.getAggrCaps(requestParam.loginHandle)

        if(!originalRespData.success) return BaseResponseDTO()

        val originalData = originalRespData.data ?: return BaseResponseDTO()
        // Logs the raw capability object before mapping.
        println("ApiTSGetAggrCapsImpl - content: $originalData")

        val respData = TSGetAggrCapsRespDataDto()
        // A flag is true only when its field is present and equals 1; a missing field, 0 or any
        // other number gives false. Gson's asInt throws on non-numeric values, and nothing here
        // catches it.
        respData.supportDstPortLoadBalanceMode = originalData.get("supportDstPortLoadBalanceMode")?.asInt == 1
        respData.supportStaticMode = originalData.get("supportStaticMode")?.asInt == 1
        respData.supportSrcPortLoadBalanceMode = originalData.get("supportSrcPortLoadBalanceMode")?.asInt == 1
        respData.supportSrcMacLoadBalanceMode = originalData.get("supportSrcMacLoadBalanceMode")?.asInt == 1
        respData.supportSrcIpLoadBalanceMode = originalData.get("supportSrcIpLoadBalanceMode")?.asInt == 1
        respData.supportSrcAndDstMacLoadBalanceMode = originalData.get("supportSrcAndDstMacLoadBalanceMode")?.asInt == 1
        respData.supportRtag7BalanceMode = originalData.get("supportRtag7BalanceMode")?.asInt == 1
        respData.supportLacpPassive = originalData.get("supportLacpPassive")?.asInt == 1
        respData.supportLacpDynamicMode = originalData.get("supportLacpDynamicMode")?.asInt == 1
        respData.supportLacpActive = originalData.get("supportLacpActive")?.asInt == 1
        respData.supportIpProtocolLoadBalanceMode = originalData.get("supportIpProtocolLoadBalanceMode")?.asInt == 1
        respData.supportDstMacLoadBalanceMode = originalData.get("supportDstMacLoadBalanceMode")?.asInt == 1
        respData.supportDstIpLoadBalanceMode = originalData.get("supportDstIpLoadBalanceMode")?.asInt == 1
        respData.supportAnyPortInGroup = originalData.get("supportAnyPortInGroup")?.asInt == 1
        respData.supportAnyHashMode = originalData.get("supportAnyHashMode")?.asInt == 1
        // Limits default to 0 when absent. For example, a reply
        // {"supportStaticMode":1,"maxAggrGroups":8} yields supportStaticMode true, every other
        // flag false, maxAggrGroups 8 and the other three limits 0.
        respData.maxAggrGroups = originalData.get("maxAggrGroups")?.asInt ?: 0
        respData.paginationGetMaxLenPerRequest = originalData.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
        respData.multiPortSetMaxLenPerRequest = originalData.get("multiPortSetMaxLenPerRequest")?.asInt ?: 0
        respData.maxPortNumPerGroup = originalData.get("maxPortNumPerGroup")?.asInt ?: 0
        // portInGroupInfo is copied as text and defaults to an empty string.
        respData.portInGroupInfo = originalData.get("portInGroupInfo")?.asString ?: ""


        return BaseResponseDTO(
            success = true,
            data = respData
        )
    }
}
