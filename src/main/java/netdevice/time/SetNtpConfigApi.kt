/*
 * Writes NTP settings to the device through NetSdkApiModule.setNtpConfig: the enable flag, server
 * address, port and update interval. This makes it the write side of GetNtpConfigApi. The SDK
 * result's success flag is returned with an empty BaseResponseDataDTO.
 */
package netdevice.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetNtpConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 设置设备ntp服务器配置
 */
object SetNtpConfigApi:
  BaseNetDeviceApi<SetNtpConfigRequestParamDTO, BaseResponseDataDTO>() {

  override fun getLogTag(): String {
    return "setNtpConfig"
  }

  override fun isBatch(): Boolean {
    return true
  }

  override fun handleRequest(
    requestParam: SetNtpConfigRequestParamDTO,
  ): BaseResponseDTO<BaseResponseDataDTO> {
    // The arguments are positional, in the order enable, address, port, interval, and none is
    // validated here; for example, a port of 0 is forwarded unchanged.
    val deviceInfoResInfo = NetSdkApiModule.setNtpConfig(
      requestParam.loginHandleLong,
      requestParam.ntpEnable,
      requestParam.ntpServerAddress,
      requestParam.ntpPort,
      requestParam.ntpUpgradeInterval,
    )
    val requestDATA = BaseResponseDataDTO()
    // There is no early return and apiCallTime is not passed on, so a failed set still returns an
    // empty data object, and only success tells the outcome.
    return BaseResponseDTO(success = deviceInfoResInfo.success, data = requestDATA)
  }
}
