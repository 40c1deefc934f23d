/*
 * Reads a switch's version details over one RPC that needs only the session login handle, and
 * copies eight string fields from the reply into a TSVersionInfoParamRespDto. An unsuccessful call
 * or a null payload returns the no-argument BaseResponseDTO. Otherwise every field is filled, and
 * an absent key leaves its field as an empty string, so callers cannot tell a missing value from
 * an empty one.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSVersionInfoParamRespDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取交换机版本信息
 */
internal object GetVersionInfoApi : TsApiBase<BaseTTLVInSessionRequestParamDTO, TSVersionInfoParamRespDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_GET_VERSION_INFO.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(
        requestParam: BaseTTLVInSessionRequestParamDTO
    ): BaseResponseDTO<TSVersionInfoParamRespDto> {

        // The request type carries only the session, so no paging or filter values are sent with
        // this call.
        val result = TtlvApiModule.NetDeviceRpc.getVersionInfo(
            loginHandle = requestParam.loginHandle
        )

        if (!result.success) {
            return BaseResponseDTO()
        }

        val resultJson = result.data ?: run {
            return BaseResponseDTO()
        }

        // The JSON keys differ from the property names (SN goes to sn, strBuildTime to buildTime)
        // and are matched exactly, including case.
        val res = TSVersionInfoParamRespDto()
        // 字段取值兜底为 ""
        res.sn = resultJson.get("SN")?.asString ?: ""
        res.buildTime = resultJson.get("strBuildTime")?.asString ?: ""
        res.area = resultJson.get("area")?.asString ?: ""
        res.language = resultJson.get("language")?.asString ?: ""
        // As above, the safe call turns a missing field into "".
        res.serial = resultJson.get("serial")?.asString ?: ""
        res.tag1 = resultJson.get("tag1")?.asString ?: ""
        res.vendor = resultJson.get("vendor")?.asString ?: ""
        res.softVersion = resultJson.get("softVersion")?.asString ?: ""

        return BaseResponseDTO(true, res)
    }

}
