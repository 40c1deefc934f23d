/*
 * Writes the smart motion detect settings of one device channel. It reads the current config,
 * overwrites the fields the request carries, and sends the whole config back, so fields the
 * request doesn't carry keep their device values. It reports the write's success and error code
 * with an empty result DTO.
 */
package device.config

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceSmartMotionDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceSmartMotionDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

/**
 *@description ： 设置智能动检配置
 */
object SetSmartMotionDetectConfigApi :
    BaseNetDeviceHandler<SetDeviceSmartMotionDetectConfigInfoReqParamDTO, SetDeviceSmartMotionDetectConfigInfoResDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_DEVICE_SMART_MOTION_DETECT_CONFIG_INFO.apiName
    }

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetDeviceSmartMotionDetectConfigInfoReqParamDTO): BaseResponseDTO<SetDeviceSmartMotionDetectConfigInfoResDataDTO> {
        val api = DeviceConfigApi
        // 先获取，然后将参数反过去
        val smartMotionDetectConfigInfo = api.getSmartMotionDetectConfig(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        // If the read returns no data, nothing is changed here and the read's error code is
        // returned before the write.
        smartMotionDetectConfigInfo.data?.apply {
            this.bEnable = requestParam.smartMotionEnable
            // Human, animal and vehicle flags are set only when the config has a motion detect
            // object. If that object is null, these three request values are dropped while the
            // other fields are still written.
            this.stuMotionDetectObject?.run {
                this.bHuman = requestParam.humanMotionEnable
            }
            this.stuMotionDetectObject?.run {
                this.bAnimal = requestParam.animalMotionEnable
            }
            this.stuMotionDetectObject?.run {
                this.bVehicle = requestParam.vehicleMotionEnable
            }
            this.bSmartTrack = requestParam.autoTrackingEnable
            // Sensitivity is copied as given; no range check is made here.
            this.emMotionDetectSensitivityLevel = requestParam.sensitivity
        }
        val config = smartMotionDetectConfigInfo.data
            ?: return BaseResponseDTO(false, SetDeviceSmartMotionDetectConfigInfoResDataDTO(), smartMotionDetectConfigInfo.errorCode)
        val response =
            api.setSmartMotionDetectConfig(
                requestParam.loginHandleLong,
                requestParam.channel,
                config
            )
        // The data in the set response is discarded; callers see only success and errorCode.
        return BaseResponseDTO(
            success = response.success,
            data = SetDeviceSmartMotionDetectConfigInfoResDataDTO(),
            errorCode = response.errorCode
        )
    }
}
