/*
 * Reads the device's timezone from the NTP configuration block that NetSdkApiModule.getNtpConfig
 * returns. GetNtpConfigApi uses the same call, but this object copies out only the timezone index
 * and description. The description arrives as a character array and is turned into a trimmed
 * String. A failed call or a null payload gives BaseResponseDTO(false).
 */
package netdevice.time

import com.company.NetSDK.CFG_NTP_INFO

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDeviceTimezoneRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDeviceTimezoneResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 查询设备时区
 */
object GetDeviceTimezoneApi:
  BaseNetDeviceApi<GetDeviceTimezoneRequestParamDTO, GetDeviceTimezoneResponseDataDTO>() {

  override fun getLogTag(): String {
    return "getDeviceTimezone"
  }

  override fun isBatch(): Boolean {
    return true
  }

  override fun handleRequest(
    requestParam: GetDeviceTimezoneRequestParamDTO,
  ): BaseResponseDTO<GetDeviceTimezoneResponseDataDTO> {
    val configResultInfo = NetSdkApiModule.getNtpConfig(requestParam.loginHandleLong)
    return if (configResultInfo.success) {
      // If the call succeeds but carries no CFG_NTP_INFO, this returns from handleRequest with a
      // failure instead of building an empty DTO.
      val ntpInfo: CFG_NTP_INFO = configResultInfo.data ?: return BaseResponseDTO(false)
      val configInfoData = GetDeviceTimezoneResponseDataDTO()
      // emTimeZoneType is stored unchanged, with no mapping or range check.
      configInfoData.timezoneIndex = ntpInfo.emTimeZoneType
      // Strips control characters too, e.g. trailing NULs of the fixed-size buffer
      configInfoData.timezoneDesc = String(ntpInfo.szTimeZoneDesc).trim { it <= ' ' }
      BaseResponseDTO(success = configResultInfo.success, data = configInfoData)
    } else {
      BaseResponseDTO(false)
    }
  }
}
