/*
 * Reads the device video standard through the SDK module and returns the translated code in a
 * response DTO. The response's success flag mirrors the SDK result.
 */
package device.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetVideoStandardRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.GetVideoStandardResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetVideoStandardApi :
    BaseNetDeviceApi<GetVideoStandardRequestParamDTO, GetVideoStandardResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_VIDEO_STANDARD.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetVideoStandardRequestParamDTO): BaseResponseDTO<GetVideoStandardResponseDataDTO> {
        val dto = NetSdkApiModule.getVideoStandard(requestParam.loginHandleLong)
        // SDK standards 1 and 2 are passed on as is, any other value becomes -1
        val videoStandardDTO = dto.data?.run {
            with(this.emVideoStandard) {
                when (this) {
                    1 -> VIDEO_STANDARD_CALLBACK_PAL
                    2 -> VIDEO_STANDARD_CALLBACK_NTSC
                    else -> -1
                }
            }
        }?.run {
            GetVideoStandardResponseDataDTO(videoStandard = this)
        } ?: return BaseResponseDTO()
        return BaseResponseDTO(
            success = dto.success,
            data = videoStandardDTO,
        )
    }

    /**
     * These constants are the values sent back under the PAL and NTSC names. They equal the SDK
     * codes tested in the when, so editing them changes the response without changing which SDK
     * code is matched.
     */
    private const val VIDEO_STANDARD_CALLBACK_PAL = 1
    private const val VIDEO_STANDARD_CALLBACK_NTSC = 2
}
