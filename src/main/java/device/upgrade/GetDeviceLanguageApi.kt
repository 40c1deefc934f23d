/*
 * Reads a device's language from the second upgrade-serial query (getUpgradeSerial2) and returns
 * it as text in a device API response that can be used in batches.
 */
package device.upgrade

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.DeviceLanguageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.DeviceLanguageResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import util.ByteStrings

/**
 * 获取设备语言
 */
object GetDeviceLanguageApi :
    BaseNetDeviceApi<DeviceLanguageRequestParamDTO, DeviceLanguageResponseDataDTO>() {

    override fun getLogTag(): String = "getDeviceLanguage"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: DeviceLanguageRequestParamDTO): BaseResponseDTO<DeviceLanguageResponseDataDTO> {
        val response =
            NetSdkApiModule.getUpgradeSerial2(requestParam.loginHandleLong)
        val data = DeviceLanguageResponseDataDTO()
        // If the query returns no data, the reply is marked failed but still carries the empty DTO
        // rather than no data at all.
        val serial = response.data ?: return BaseResponseDTO(false, data)
        // Only the first serial-info entry supplies the language.
        data.language = ByteStrings.toText(serial.stuSerialInfo[0].szLanguage)
        // Success follows the query's own flag even when data is present.
        return BaseResponseDTO(response.success, data)
    }
}
