/*
 * Reads a channel's smart motion detection configuration through NetSdkApiModule and copies its
 * flags, sensitivity and detection regions into a GetDeviceSmartMotionDetectConfigInfoResDataDTO.
 * Fields are filled only after a successful call. Otherwise the DTO keeps its defaults, and the
 * SDK's success flag and error code are returned alongside it.
 */
package ai.devicecaps

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceSmartMotionDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceSmartMotionDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 获取设备智能移动侦测信息
 */
object SmartMotionDetectConfigApi : BaseNetDeviceApi<GetDeviceSmartMotionDetectConfigInfoReqParamDTO, GetDeviceSmartMotionDetectConfigInfoResDataDTO>() {

    override fun isBatch(): Boolean = true

    override fun getLogTag(): String = NetDeviceApiEnum.GET_DEVICE_SMART_MOTION_DETECT_CONFIG_INFO.apiName

    override fun handleRequest(requestParam: GetDeviceSmartMotionDetectConfigInfoReqParamDTO): BaseResponseDTO<GetDeviceSmartMotionDetectConfigInfoResDataDTO> {
        val response = NetSdkApiModule.getSmartMotionDetectConfig(
            requestParam.loginHandleLong,
            requestParam.channel,
        )

        val resData = GetDeviceSmartMotionDetectConfigInfoResDataDTO()

        if (response.success) {
            resData.apply {
                smartMotionEnable = response.data?.bEnable == true
                // The object-type flags become false when the detect-object struct is absent,
                // because of the null-safe == true comparison.
                humanMotionEnable = response.data?.stuMotionDetectObject?.bHuman == true
                animalMotionEnable = response.data?.stuMotionDetectObject?.bAnimal == true
                vehicleMotionEnable = response.data?.stuMotionDetectObject?.bVehicle == true
                autoTrackingEnable = response.data?.bSmartTrack == true
                // The sensitivity level and region count fall back to 0 when the response has no
                // data.
                this.sensitivity = response.data?.emMotionDetectSensitivityLevel ?: 0
                this.nDetectRegionsNum = response.data?.nDetectRegionsNum ?: 0
                // The regions are assigned as returned and are null when the data is missing. The
                // count on the line above is set separately, not derived from this value.
                this.stuDetectRegions = response.data?.stuDetectRegions
            }
        }

        // The DTO is returned on failure too, so callers must check success first.
        return BaseResponseDTO(
            success = response.success,
            data = resData,
            errorCode = response.errorCode,
        )
    }
}
