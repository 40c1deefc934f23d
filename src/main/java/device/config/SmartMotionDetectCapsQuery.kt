/*
 * Asks the device, through DeviceConfigApi, which video-detection features a channel supports and
 * copies the answers into a GetDeviceSmartMotionDetectCapsResDataDTO. callApi reads the plain
 * motion flag, then reads the smart-motion, smart-track and detectable object type values from the
 * smart-motion capability block. Each field falls back to false or to an empty list when the SDK
 * data or a nested block is null. The response's success flag and error code are returned as
 * given.
 */
package device.config

import com.company.NetSDK.NET_OUT_VIDEO_DETECT_CAPS

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceSmartMotionDetectCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceSmartMotionDetectCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.SmartMotionDetectTypeEnum

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi

/**
 * 查询智能移动侦测能力
 */
object SmartMotionDetectCapsQuery :
    BaseNetDeviceHandler<GetDeviceSmartMotionDetectCapsReqParamDTO, GetDeviceSmartMotionDetectCapsResDataDTO>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.GET_DEVICE_SMART_MOTION_DETECT_CAPS.apiName

    override fun usesBatch(): Boolean
        = true

    override fun callApi(requestParam: GetDeviceSmartMotionDetectCapsReqParamDTO): BaseResponseDTO<GetDeviceSmartMotionDetectCapsResDataDTO> {
        val response = DeviceConfigApi.getVideoDetectCaps(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        val encodeInfoResDataDTO = GetDeviceSmartMotionDetectCapsResDataDTO()
        if (response.success) {
            val moduleConfDate = response.data
            //是否支持移动侦测
            encodeInfoResDataDTO.supportMotion = moduleConfDate?.bSupportMotion == true
            //是否支持智能移动侦测
            encodeInfoResDataDTO.supportSmartMotion =
                moduleConfDate?.stuSmartMotionCaps?.bSupport == true
            //是否支持自动跟踪
            encodeInfoResDataDTO.supportSmartTrack =
                moduleConfDate?.stuSmartMotionCaps?.bSupportSmartTrack == true
            //支持智能侦测检测对象类型
            encodeInfoResDataDTO.supportSmartType =
                moduleConfDate?.stuSmartMotionCaps?.emSmartMotionType?.map {
                    // filterNotNull drops any raw type value for which fromValue returns null. A
                    // null type array yields an empty list rather than null.
                    SmartMotionDetectTypeEnum.fromValue(it)
                }?.filterNotNull() ?: emptyList()

        }

        return BaseResponseDTO(
            response.success,
            encodeInfoResDataDTO,
            response.errorCode
        )
    }
}
