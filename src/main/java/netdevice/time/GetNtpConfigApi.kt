/*
 * Reads the device's NTP settings through NetSdkApiModule.getNtpConfig and copies the enable flag,
 * port, server address and update period into a GetNtpConfigResponseDataDTO. GetDeviceTimezoneApi
 * reads the same CFG_NTP_INFO struct through the same call but takes the timezone fields instead.
 * A failure or a null payload returns BaseResponseDTO(false).
 */
package netdevice.time

import com.company.NetSDK.CFG_NTP_INFO

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetNtpConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetNtpConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 查询设备ntp服务器配置
 */
object GetNtpConfigApi:
  BaseNetDeviceApi<GetNtpConfigRequestParamDTO, GetNtpConfigResponseDataDTO>() {

  override fun getLogTag(): String {
    return "getNtpConfig"
  }

  override fun isBatch(): Boolean {
    return true
  }

  override fun handleRequest(
    requestParam: GetNtpConfigRequestParamDTO,
  ): BaseResponseDTO<GetNtpConfigResponseDataDTO> {
    val configResultInfo = NetSdkApiModule.getNtpConfig(requestParam.loginHandleLong)
    return if (configResultInfo.success) {
      // Success with a null struct is turned into a failure response by this early return.
      val ntpInfo: CFG_NTP_INFO = configResultInfo.data ?: return BaseResponseDTO(false)
      val configInfoData =
        GetNtpConfigResponseDataDTO()
      configInfoData.ntpEnable = ntpInfo.bEnable
      // The port is copied as-is; a value of 0 or one out of range is not checked here.
      configInfoData.ntpPort = ntpInfo.nPort
      // Strips control characters too, e.g. trailing NULs of the fixed-size buffer
      configInfoData.ntpServerAddress = String(ntpInfo.szAddress).trim { it <= ' ' }
      // nUpdatePeriod is copied unchanged into ntpUpgradeInterval, with no unit conversion in this
      // method.
      configInfoData.ntpUpgradeInterval = ntpInfo.nUpdatePeriod
      BaseResponseDTO(success = configResultInfo.success, data = configInfoData)
    } else {
      BaseResponseDTO(false)
    }
  }
}
