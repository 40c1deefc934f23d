/*
 * Reports which kind of format feedback a device offers by reading its storage capabilities from
 * NetSdkApiModule.getStorageCaps and mapping two flags to a FormatCapsType.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.storage.FormatCapsType
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetFormatSupportCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetFormatSupportCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetFormatSupportCapsApi : BaseNetDeviceApi<GetFormatSupportCapsReqParamDTO, GetFormatSupportCapsResDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_FORMAT_SUPPORT_CAPS.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetFormatSupportCapsReqParamDTO): BaseResponseDTO<GetFormatSupportCapsResDataDTO> {
        val storageCaps = NetSdkApiModule.getStorageCaps(requestParam.loginHandleLong)
        // An SDK failure and a success with no data both return the same default BaseResponseDTO.
        if (!storageCaps.success) {
            return BaseResponseDTO()
        }
        val storageCpas = storageCaps.data ?: return BaseResponseDTO()

        // The checks run in order: without format query mode support the answer is NO_SUPPORT even
        // if progress is supported; with it, progress support gives PROGRESS, otherwise STATUS.
        // For example, query mode true and progress false gives STATUS.
        val supportCapsType: FormatCapsType = if (!storageCpas.bSupportFormatQueryMode) {
            FormatCapsType.NO_SUPPORT
        } else if (storageCpas.bSupportFormatProgress) {
            FormatCapsType.PROGRESS
        } else {
            FormatCapsType.STATUS
        }

        // Only the enum's type value is put in the response, so callers must read that value, not
        // the enum name.
        val data = GetFormatSupportCapsResDataDTO(supportCapsType.type)
        return BaseResponseDTO(true, data)
    }

}
