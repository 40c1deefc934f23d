/*
 * Reads a device's system and version details through TslDeviceService.getSystemInfo, using the
 * session's loginHandle. It copies them as strings into a TSVersionInfoParamRespDto. It follows
 * the shared BaseNetDeviceApi shape: an API name, a batch flag set to true, and an execute that
 * returns early on failure.
 */
package app.netdevice.api

import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSVersionInfoParamRespDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object VersionInfoApi : BaseNetDeviceApi<BaseTTLVInSessionRequestParamDTO, TSVersionInfoParamRespDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_GET_VERSION_INFO.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSVersionInfoParamRespDto> {
        val sdkResult = TslDeviceService.getSystemInfo(requestParam.loginHandle)
        if (!sdkResult.success) {
            return BaseResponseDTO()
        }

        // A successful call that carries no data object still returns a default-constructed
        // BaseResponseDTO, not an empty DTO wrapped with true.
        val data = sdkResult.data ?: return BaseResponseDTO()

        val result = TSVersionInfoParamRespDto()
        // The device keys "SN" and "strBuildTime" map to sn and buildTime. Any absent key leaves
        // its field as "".
        result.sn = data.get("SN")?.asString ?: ""
        result.buildTime = data.get("strBuildTime")?.asString ?: ""
        result.area = data.get("area")?.asString ?: ""
        result.language = data.get("language")?.asString ?: ""
        result.serial = data.get("serial")?.asString ?: ""
        result.tag1 = data.get("tag1")?.asString ?: ""
        result.vendor = data.get("vendor")?.asString ?: ""
        result.softVersion = data.get("softVersion")?.asString ?: ""

        return BaseResponseDTO(true, result)
    }
}
