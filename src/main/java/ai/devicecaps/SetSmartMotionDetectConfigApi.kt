/*
 * Applies smart motion detection settings to one channel by reading the current config through
 * NetSdkApiModule, overwriting the enable, object-type, tracking and sensitivity fields from the
 * request, and writing the full structure back. Reading first means fields the request does not
 * carry are sent back unchanged. If the read returns no data, the read's error code is returned
 * and nothing is written. Otherwise the write's success flag and error code are returned with a
 * default-constructed response object.
 */
package ai.devicecaps

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceSmartMotionDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceSmartMotionDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetSmartMotionDetectConfigApi :
    BaseNetDeviceApi<SetDeviceSmartMotionDetectConfigInfoReqParamDTO, SetDeviceSmartMotionDetectConfigInfoResDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_DEVICE_SMART_MOTION_DETECT_CONFIG_INFO.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: SetDeviceSmartMotionDetectConfigInfoReqParamDTO): BaseResponseDTO<SetDeviceSmartMotionDetectConfigInfoResDataDTO> {
        val result = NetSdkApiModule.getSmartMotionDetectConfig(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        // These safe-call assignments do nothing when the read returned null; the elvis check
        // below then ends the request.
        result.data?.bEnable = requestParam.smartMotionEnable
        result.data?.stuMotionDetectObject?.bHuman = requestParam.humanMotionEnable
        result.data?.stuMotionDetectObject?.bAnimal = requestParam.animalMotionEnable
        result.data?.stuMotionDetectObject?.bVehicle = requestParam.vehicleMotionEnable
        result.data?.bSmartTrack = requestParam.autoTrackingEnable
        result.data?.emMotionDetectSensitivityLevel = requestParam.sensitivity
        // The error code here comes from the failed read, not from any write.
        val data = result.data
            ?: return BaseResponseDTO(false, SetDeviceSmartMotionDetectConfigInfoResDataDTO(), result.errorCode)
        // Sends the whole read-and-edited structure, so device settings outside the request are
        // kept.
        val setResult = NetSdkApiModule.setDeviceSmartMotionDetectConfig(
            requestParam.loginHandleLong,
            requestParam.channel,
            data
        )
        return BaseResponseDTO(setResult.success, SetDeviceSmartMotionDetectConfigInfoResDataDTO(), setResult.errorCode)
    }

}
