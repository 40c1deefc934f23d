/*
 * Reads the device's aggregation capabilities through the session's loginHandle and maps them into
 * a TSGetAggrCapsRespDataDto. fetchData makes one TtlvApiModule.getAggrCaps call. It returns a
 * failed BaseResponseDTO when that call fails or carries no data. Otherwise it copies each known
 * key from the returned JSON object into the DTO. Support flags become booleans and counts default
 * to zero, so a key the device leaves out reads as unsupported or zero rather than causing a
 * failure.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetAggrCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object GetAggrCapsApi : TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetAggrCapsRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_GET_AGGR_CAPS.apiName

    override fun isBatch(): Boolean = true

    /**
     * A failed call and a null data payload both give the same BaseResponseDTO(false), so a caller
     * cannot tell the two apart from the result.
     */
    override fun fetchData(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetAggrCapsRespDataDto> {
        val rpcHandle = requestParam.loginHandle
        val response = TtlvApiModule.getAggrCaps(rpcHandle)
        if (!response.success) return BaseResponseDTO(false)
        val content = response.data ?: return BaseResponseDTO(false)

        println("ApiTSGetAggrCapsImpl - content: $content")
        val result = TSGetAggrCapsRespDataDto()
        // Each support flag is true only when its key is present and the value is exactly 1, while
        // 0, 2 or a missing key all give false. Example: {"supportStaticMode":1} sets
        // supportStaticMode true and leaves every other flag false. A value that Gson cannot read
        // as an int makes asInt throw, and that exception passes out of fetchData.
        result.supportDstPortLoadBalanceMode = content.get("supportDstPortLoadBalanceMode")?.asInt == 1
        result.supportStaticMode = content.get("supportStaticMode")?.asInt == 1
        result.supportSrcPortLoadBalanceMode = content.get("supportSrcPortLoadBalanceMode")?.asInt == 1
        result.supportSrcMacLoadBalanceMode = content.get("supportSrcMacLoadBalanceMode")?.asInt == 1
        result.supportSrcIpLoadBalanceMode = content.get("supportSrcIpLoadBalanceMode")?.asInt == 1
        result.supportSrcAndDstMacLoadBalanceMode = content.get("supportSrcAndDstMacLoadBalanceMode")?.asInt == 1
        result.supportRtag7BalanceMode = content.get("supportRtag7BalanceMode")?.asInt == 1
        result.supportLacpPassive = content.get("supportLacpPassive")?.asInt == 1
        result.supportLacpDynamicMode = content.get("supportLacpDynamicMode")?.asInt == 1
        result.supportLacpActive = content.get("supportLacpActive")?.asInt == 1
        result.supportIpProtocolLoadBalanceMode = content.get("supportIpProtocolLoadBalanceMode")?.asInt == 1
        result.supportDstMacLoadBalanceMode = content.get("supportDstMacLoadBalanceMode")?.asInt == 1
        result.supportDstIpLoadBalanceMode = content.get("supportDstIpLoadBalanceMode")?.asInt == 1
        result.supportAnyPortInGroup = content.get("supportAnyPortInGroup")?.asInt == 1
        result.supportAnyHashMode = content.get("supportAnyHashMode")?.asInt == 1
        // The numeric limits fall back to 0 when their key is absent. A 0 here therefore means
        // either that the device reported 0 or that it did not send the key.
        result.maxAggrGroups = content.get("maxAggrGroups")?.asInt ?: 0
        result.paginationGetMaxLenPerRequest = content.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
        result.multiPortSetMaxLenPerRequest = content.get("multiPortSetMaxLenPerRequest")?.asInt ?: 0
        result.maxPortNumPerGroup = content.get("maxPortNumPerGroup")?.asInt ?: 0
        // portInGroupInfo is kept as the raw string the device sends and is not parsed here. An
        // absent key gives an empty string.
        result.portInGroupInfo = content.get("portInGroupInfo")?.asString ?: ""
        return BaseResponseDTO(true, result)
    }
}
