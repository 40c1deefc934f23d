/*
 * Reads a logged-in device's clock through NetSdkApiModule.queryDeviceTime and copies the returned
 * NET_TIME fields, year through second, into a GetDeviceTimeResponseDataDTO. The object plugs into
 * BaseNetDeviceApi by supplying a log tag, a batch flag and handleRequest, which does the work. A
 * failed query and a successful query with no data both return BaseResponseDTO(false) with no
 * payload.
 */
package netdevice.time

import com.company.NetSDK.NET_TIME

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDeviceTimeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDeviceTimeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 获取设备时间
 */
object GetDeviceTimeApi:
  BaseNetDeviceApi<GetDeviceTimeRequestParamDTO, GetDeviceTimeResponseDataDTO>() {

  override fun getLogTag(): String {
    return "getDeviceTime"
  }

  /**
   * Returns true, which marks this API as batch-capable to BaseNetDeviceApi; what that changes is
   * decided in the base class.
   */
  override fun isBatch(): Boolean {
    return true
  }

  override fun handleRequest(
    requestParam: GetDeviceTimeRequestParamDTO,
  ): BaseResponseDTO<GetDeviceTimeResponseDataDTO> {
    val queryDeviceTimeResInfo = NetSdkApiModule.queryDeviceTime(requestParam.loginHandleLong)
    return if (queryDeviceTimeResInfo.success) {
      // A success flag with null data counts as failure: the elvis returns from handleRequest at
      // once, so no partly filled DTO is built.
      val queryDeviceTimeResInfoData: NET_TIME = queryDeviceTimeResInfo.data ?: return BaseResponseDTO(false)
      val responseDataDTO = GetDeviceTimeResponseDataDTO()
      responseDataDTO.deviceTime.apply {
        // Each dw field is converted with toInt() and no other change; for example, a dwMonth of 7
        // becomes month = 7.
        year = queryDeviceTimeResInfoData.dwYear.toInt()
        month = queryDeviceTimeResInfoData.dwMonth.toInt()
        day = queryDeviceTimeResInfoData.dwDay.toInt()
        hour = queryDeviceTimeResInfoData.dwHour.toInt()
        minute = queryDeviceTimeResInfoData.dwMinute.toInt()
        second = queryDeviceTimeResInfoData.dwSecond.toInt()
      }
      // success is copied from the query result, which is true on this branch; unlike the setters,
      // apiCallTime is not passed on.
      BaseResponseDTO(success = queryDeviceTimeResInfo.success, data = responseDataDTO)
    } else {
      BaseResponseDTO(false)
    }
  }
}
