/*
 * Sends a timezone index and description to the device through NetSdkApiModule.setNtpTimeZone,
 * which makes this the write side of GetDeviceTimezoneApi. The result becomes a BaseResponseDTO
 * that carries the SDK call's success flag and apiCallTime, with an empty BaseResponseDataDTO as
 * data.
 */
package netdevice.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetDeviceTimezoneRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 设置设备时区
 */
object SetDeviceTimezoneApi:
  BaseNetDeviceApi<SetDeviceTimezoneRequestParamDTO, BaseResponseDataDTO>() {

  override fun getLogTag(): String {
    return "setDeviceTimezone"
  }

  override fun isBatch(): Boolean {
    return true
  }

  override fun handleRequest(
    requestParam: SetDeviceTimezoneRequestParamDTO,
  ): BaseResponseDTO<BaseResponseDataDTO> {
    // Both values are passed straight through; this method checks neither the index range nor the
    // description length.
    val setNtpTimeZoneResInfo = NetSdkApiModule.setNtpTimeZone(
      requestParam.loginHandleLong,
      requestParam.timezoneIndex,
      requestParam.timezoneDesc,
    )
    // An empty data object is returned even on failure, so callers must read success rather than
    // test data for null.
    val requestDATA = BaseResponseDataDTO()
    return BaseResponseDTO(
      success = setNtpTimeZoneResInfo.success,
      data = requestDATA,
      apiCallTime = setNtpTimeZoneResInfo.apiCallTime
    )
  }
}
