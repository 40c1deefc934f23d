/*
 * Reads one channel's smart motion-detection configuration through DeviceConfigApi and maps it
 * into a GetDeviceSmartMotionDetectConfigInfoResDataDTO. On a successful read, callApi copies the
 * master switch, the human, animal and vehicle object flags, smart tracking, the sensitivity level
 * and the detection regions. On a failed read the DTO is returned with its defaults. The success
 * flag and error code come straight from the SDK response.
 */
package device.config

import com.company.NetSDK.NET_CFG_SMART_MOTION_DETECT

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceSmartMotionDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceSmartMotionDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi

/**
 * 智能侦测通道配置
 */
object SmartMotionDetectConfigQuery :
    BaseNetDeviceHandler<GetDeviceSmartMotionDetectConfigInfoReqParamDTO, GetDeviceSmartMotionDetectConfigInfoResDataDTO>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.GET_DEVICE_SMART_MOTION_DETECT_CONFIG_INFO.apiName

    override fun usesBatch(): Boolean
        = true

    override fun callApi(requestParam: GetDeviceSmartMotionDetectConfigInfoReqParamDTO): BaseResponseDTO<GetDeviceSmartMotionDetectConfigInfoResDataDTO> {
        val response = DeviceConfigApi.getSmartMotionDetectConfig(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        val resDataDTO = GetDeviceSmartMotionDetectConfigInfoResDataDTO()
        if (response.success) {
            val moduleConfDate = response.data
            // Booleans are compared to true, so null data or a null object block reads as
            // disabled.
            resDataDTO.smartMotionEnable = moduleConfDate?.bEnable == true
            //人型侦测
            resDataDTO.humanMotionEnable =
                moduleConfDate?.stuMotionDetectObject?.bHuman == true
            resDataDTO.animalMotionEnable =
                moduleConfDate?.stuMotionDetectObject?.bAnimal == true
            resDataDTO.vehicleMotionEnable =
                moduleConfDate?.stuMotionDetectObject?.bVehicle == true
            resDataDTO.autoTrackingEnable = moduleConfDate?.bSmartTrack == true
            // Sensitivity and the region count default to 0 when the data is null.
            resDataDTO.sensitivity = moduleConfDate?.emMotionDetectSensitivityLevel ?: 0
            resDataDTO.nDetectRegionsNum = moduleConfDate?.nDetectRegionsNum ?: 0
            // The region structure is assigned as the SDK object reference with no conversion, and
            // it may be null. nDetectRegionsNum is copied separately and is not checked against
            // it.
            resDataDTO.stuDetectRegions = moduleConfDate?.stuDetectRegions
        }
        return BaseResponseDTO(
            response.success,
            resDataDTO,
            response.errorCode
        )

    }
}
