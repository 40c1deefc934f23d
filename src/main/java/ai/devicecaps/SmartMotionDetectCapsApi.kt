/*
 * Queries a channel's video detection capabilities through NetSdkApiModule and reports whether
 * plain motion, smart motion and smart tracking are supported, plus the supported smart motion
 * types. If the SDK call fails, the result keeps its default values and carries the SDK's success
 * flag and error code.
 */
package ai.devicecaps

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceSmartMotionDetectCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceSmartMotionDetectCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.SmartMotionDetectTypeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 获取是否支持智能移动能力信息
 */
object SmartMotionDetectCapsApi : BaseNetDeviceApi<GetDeviceSmartMotionDetectCapsReqParamDTO, GetDeviceSmartMotionDetectCapsResDataDTO>() {

    override fun isBatch(): Boolean = true

    override fun getLogTag(): String = NetDeviceApiEnum.GET_DEVICE_SMART_MOTION_DETECT_CAPS.apiName

    override fun handleRequest(requestParam: GetDeviceSmartMotionDetectCapsReqParamDTO): BaseResponseDTO<GetDeviceSmartMotionDetectCapsResDataDTO> {
        val response = NetSdkApiModule.getVideoDetectCaps(
            requestParam.loginHandleLong,
            requestParam.channel,
        )

        val resData = GetDeviceSmartMotionDetectCapsResDataDTO()

        if (response.success) {
            // Each raw type value goes through SmartMotionDetectTypeEnum.fromValue. Values it maps
            // to null are dropped, and a missing type array yields an empty list.
            val supportTypesList = response.data?.stuSmartMotionCaps?.emSmartMotionType?.map {
                SmartMotionDetectTypeEnum.fromValue(it)
            }?.filterNotNull() ?: listOf()

            resData.apply {
                // Comparing with == true reports false whenever the capability struct or flag is
                // missing.
                supportMotion = response.data?.bSupportMotion == true
                supportSmartMotion = response.data?.stuSmartMotionCaps?.bSupport == true
                supportSmartTrack = response.data?.stuSmartMotionCaps?.bSupportSmartTrack == true
                supportSmartType = supportTypesList
            }
        }

        // Success and error code come straight from the SDK response.
        return BaseResponseDTO(
            success = response.success,
            data = resData,
            errorCode = response.errorCode,
        )
    }
}
