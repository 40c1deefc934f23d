/*
 * Reads the device's daylight-saving settings through NetSdkApiModule.getLocales2 and copies them
 * from the returned AV_CFG_Locales into a GetDstConfigResponseDataDTO. The enable flag is copied
 * directly, weekEnable is derived from the start rule, and the start and end rules are copied
 * field by field with the same six fields each. SetDstConfigApi takes data of the same shape back
 * in. A failed call or a null payload yields BaseResponseDTO(false).
 */
package netdevice.time

import com.company.NetSDK.AV_CFG_Locales

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDstConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.time.GetDstConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 查询设备夏令时配置信息
 */
object GetDstConfigApi:
  BaseNetDeviceApi<GetDstConfigRequestParamDTO, GetDstConfigResponseDataDTO>() {

  override fun getLogTag(): String {
    return "getDstConfig"
  }

  override fun isBatch(): Boolean {
    return true
  }

  override fun handleRequest(
    requestParam: GetDstConfigRequestParamDTO,
  ): BaseResponseDTO<GetDstConfigResponseDataDTO> {
    val setDeviceTimeResInfo = NetSdkApiModule.getLocales2(requestParam.loginHandleLong)
    return if (setDeviceTimeResInfo.success) {
      // A success flag with null data is treated as failure and ends handleRequest here.
      val setDeviceTimeResInfoData: AV_CFG_Locales = setDeviceTimeResInfo.data ?: return BaseResponseDTO(false)
      val responseData = GetDstConfigResponseDataDTO()
      responseData.dstEnable = setDeviceTimeResInfoData.bDSTEnable
      // weekEnable is derived only from stuDstStart.nWeek: any nonzero value, such as nWeek = 2,
      // gives true, and nWeek = 0 gives false. stuDstEnd.nWeek is not consulted.
      responseData.weekEnable = setDeviceTimeResInfoData.stuDstStart.nWeek != 0
      // nWeek is copied into week even when weekEnable is false, so callers get week = 0 in that
      // case.
      responseData.dstStartTime.apply {
        year = setDeviceTimeResInfoData.stuDstStart.nYear
        month = setDeviceTimeResInfoData.stuDstStart.nMonth
        week = setDeviceTimeResInfoData.stuDstStart.nWeek
        day = setDeviceTimeResInfoData.stuDstStart.nDay
        hour = setDeviceTimeResInfoData.stuDstStart.nHour
        minute = setDeviceTimeResInfoData.stuDstStart.nMinute
      }
      // The end rule is copied with the same six fields as the start rule, so both
      // CommonTime-style objects come back in the same shape.
      responseData.dstEndTime.apply {
        year = setDeviceTimeResInfoData.stuDstEnd.nYear
        month = setDeviceTimeResInfoData.stuDstEnd.nMonth
        week = setDeviceTimeResInfoData.stuDstEnd.nWeek
        day = setDeviceTimeResInfoData.stuDstEnd.nDay
        hour = setDeviceTimeResInfoData.stuDstEnd.nHour
        minute = setDeviceTimeResInfoData.stuDstEnd.nMinute
      }
      BaseResponseDTO(success = setDeviceTimeResInfo.success, data = responseData)
    } else {
      BaseResponseDTO(false)
    }
  }
}
