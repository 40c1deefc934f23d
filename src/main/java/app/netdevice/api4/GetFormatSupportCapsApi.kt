/*
 * Maps the device's storage capabilities to one of three format support levels. callApi reads them
 * with DeviceConfigApi.getStorageCaps, then picks a FormatCapsType type from two flags. Failed
 * calls and missing data both yield the no-argument BaseResponseDTO().
 */
package app.netdevice.api4

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.storage.FormatCapsType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetFormatSupportCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetFormatSupportCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 获取格式化支持能力 API
 */
object GetFormatSupportCapsApi : BaseNetDeviceHandler<GetFormatSupportCapsReqParamDTO, GetFormatSupportCapsResDataDTO>() {

    override fun usesBatch(): Boolean {
        return true
    }

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_FORMAT_SUPPORT_CAPS.apiName
    }

    override fun callApi(requestParam: GetFormatSupportCapsReqParamDTO): BaseResponseDTO<GetFormatSupportCapsResDataDTO> {
        val getStorageCaps = DeviceConfigApi.getStorageCaps(requestParam.loginHandleLong)
        if (!getStorageCaps.success) {
            return BaseResponseDTO()
        }
        val netOutStorageCaps = getStorageCaps.data
        if (netOutStorageCaps == null) {
            return BaseResponseDTO()
        }
        // bSupportFormatQueryMode is checked first, so without it the answer is NO_SUPPORT even
        // when bSupportFormatProgress is true. Traced: query mode false gives NO_SUPPORT; query
        // mode true with progress true gives PROGRESS; query mode true with progress false gives
        // STATUS.
        val supportFormatProgress = if (!netOutStorageCaps.bSupportFormatQueryMode) {
             FormatCapsType.NO_SUPPORT.type
        } else if (netOutStorageCaps.bSupportFormatProgress) {
            FormatCapsType.PROGRESS.type
        } else {
            FormatCapsType.STATUS.type
        }
        val responseDataDTO = GetFormatSupportCapsResDataDTO(supportFormatProgress)
        return BaseResponseDTO(true, responseDataDTO)
    }
}
