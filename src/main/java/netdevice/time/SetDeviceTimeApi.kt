/*
 * Writes a caller-supplied clock value to the device through NetSdkApiModule.setDeviceTime. The
 * six fields of requestParam.deviceTime are passed as separate arguments, from year to second. The
 * response carries only the SDK result's success flag and apiCallTime, with an empty
 * SetDeviceTimeResponseDataDTO as payload.
 */
package netdevice.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetDeviceTimeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetDeviceTimeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 设置设备时间
 */
object SetDeviceTimeApi:
  BaseNetDeviceApi<SetDeviceTimeRequestParamDTO, SetDeviceTimeResponseDataDTO>() {

  override fun getLogTag(): String {
    return "setDeviceTime"
  }

  override fun isBatch(): Boolean {
    return true
  }

  override fun handleRequest(
    requestParam: SetDeviceTimeRequestParamDTO,
  ): BaseResponseDTO<SetDeviceTimeResponseDataDTO> {
    // The arguments are positional and are not range-checked here, so a value such as month = 13
    // is forwarded unchanged.
    val setDeviceTimeResInfo = NetSdkApiModule.setDeviceTime(
      requestParam.loginHandleLong,
      requestParam.deviceTime.year,
      requestParam.deviceTime.month,
      requestParam.deviceTime.day,
      requestParam.deviceTime.hour,
      requestParam.deviceTime.minute,
      requestParam.deviceTime.second,
    )
    val responseData = SetDeviceTimeResponseDataDTO()
    // There is no early failure branch, unlike in the getters: the response is built the same way
    // whether the set succeeded or not, and apiCallTime is passed on.
    return BaseResponseDTO(
      success = setDeviceTimeResInfo.success,
      data = responseData,
      apiCallTime = setDeviceTimeResInfo.apiCallTime
    )
  }
}
