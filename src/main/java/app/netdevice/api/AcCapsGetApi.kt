/*
 * Reads a device's access-control capabilities through NetSdkApiModule and flattens the nested
 * stuACCaps flags into an ACCapsResponseDto tagged with the request's MAC. The base class drives
 * the work through handleRequest, while getLogTag supplies the API name and isBatch reports true.
 * Both failure paths, an SDK failure and a missing payload, return success false with an empty DTO
 * instead of null data.
 */
package app.netdevice.api

import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ACCapsRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ACCapsResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object AcCapsGetApi : BaseNetDeviceApi<ACCapsRequestDto, ACCapsResponseDto>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_AC_CAPS_CONFIG.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: ACCapsRequestDto): BaseResponseDTO<ACCapsResponseDto> {
        Log.i("ApiACCapsGetImpl", "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}")
        val netOutAcCapsBaseResponseDto = NetSdkApiModule.getUserFaceCaps(requestParam.loginHandleLong)
        // Created before the checks so both early returns still carry a non-null, default-valued
        // DTO with no MAC set.
        val successData = ACCapsResponseDto()
        if (!netOutAcCapsBaseResponseDto.success) {
            return BaseResponseDTO(
                success = false,
                data = successData
            )
        }
        val netOutAcCaps = netOutAcCapsBaseResponseDto.data
        if (netOutAcCaps == null) {
            return BaseResponseDTO(
                success = false,
                data = successData
            )
        }
        with(successData) {
            this.deviceMac = requestParam.deviceMac
            // Only the exact value 2 counts as fingerprint support; any other value, such as 0 or
            // 1, yields false.
            this.supportFingerPrint = netOutAcCaps.stuACCaps.nSupportFingerPrint == 2
            this.hasFaceAuth = netOutAcCaps.stuACCaps.bHasFaceAuth
            this.hasCardAuth = netOutAcCaps.stuACCaps.bHasCardAuth
            this.supportOpenDoorPromptMode = netOutAcCaps.stuACCaps.bHasFaceAuth
        }
        Log.i("ApiACCapsGetImpl", "doRequest: ---, $successData")
        return BaseResponseDTO(
            success = netOutAcCapsBaseResponseDto.success,
            data = successData
        )
    }
}
