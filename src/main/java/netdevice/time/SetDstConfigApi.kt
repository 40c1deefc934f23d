/*
 * Writes daylight-saving settings to the device through NetSdkApiModule.setDstConfig, after
 * checking that both the start and end rules are present. A missing rule is reported through
 * CustomErrorCodeEnum.INVALID_PARAM and ends the request before any SDK call is made. The input
 * mirrors what GetDstConfigApi returns: an enable flag, a week-mode flag and two CommonTimeDTO
 * rules.
 */
package netdevice.time

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.CommonTimeDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.SetDstConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.CustomErrorCodeEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 设置设备夏令时配置信息
 */
object SetDstConfigApi:
  BaseNetDeviceApi<SetDstConfigRequestParamDTO, BaseResponseDataDTO>() {

  override fun getLogTag(): String {
    return "setDstConfig"
  }

  override fun isBatch(): Boolean {
    return true
  }

  override fun handleRequest(
    requestParam: SetDstConfigRequestParamDTO,
  ): BaseResponseDTO<BaseResponseDataDTO> {
    val dstStartTime: CommonTimeDTO
    val dstEndTime: CommonTimeDTO
    // Both rules are required even when dstEnable is false; if either one is null, nothing is sent
    // to the device.
    if (requestParam.dstStartTime != null && requestParam.dstEndTime != null) {
      // The null check just above covers both properties, and copying them into locals gives the
      // non-null types that the call below needs.
      dstStartTime = requestParam.dstStartTime!!
      dstEndTime = requestParam.dstEndTime!!
    } else {
      CustomErrorCodeEnum.INVALID_PARAM.errorProcess()
      // Returns a BaseResponseDTO built with its defaults, not the explicit BaseResponseDTO(false)
      // that the getters use on failure.
      return BaseResponseDTO()
    }
    val setLocales2ResInfo = NetSdkApiModule.setDstConfig(
      requestParam.loginHandleLong,
      requestParam.dstEnable,
      requestParam.weekEnable,
      dstStartTime,
      dstEndTime,
    )
    val requestDATA = BaseResponseDataDTO()
    // Only success is taken from the SDK result; apiCallTime is not passed on, unlike in
    // SetDeviceTimeApi and SetDeviceTimezoneApi.
    return BaseResponseDTO(success = setLocales2ResInfo.success, data = requestDATA)
  }
}
