/*
 * Fetches a device's language by querying upgrade serial info through the login handle, then
 * returns the first entry's language bytes as a string wrapped in a response DTO.
 */
package upgrade

import api.core.BaseNetDeviceHandler
import app.bytes.trimBytesToString
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.DeviceLanguageRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.DeviceLanguageResponseDataDTO
import app.netsdk.DeviceConfigApi

/**
 * 获取设备语言。
 *
 * 说明：
 * - 本 handler 从 stuSerialInfo[0].szLanguage 解析语言字符串。
 */
object GetDeviceLanguageHandler : BaseNetDeviceHandler<DeviceLanguageRequestParamDTO, DeviceLanguageResponseDataDTO>() {

    override fun getApiName(): String = "getDeviceLanguage"

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: DeviceLanguageRequestParamDTO): BaseResponseDTO<DeviceLanguageResponseDataDTO> {
        val response = DeviceConfigApi.instance.getUpgradeSerial2(requestParam.loginHandleLong)

        // With no data, the call is reported as failed with an empty DTO rather than passing on
        // response.success.
        val data = response.data ?: return BaseResponseDTO(
            success = false,
            data = DeviceLanguageResponseDataDTO(),
        )
        // Only the first serial-info entry is read; any others are ignored.
        val language = data.stuSerialInfo[0].szLanguage

        val responseDTO = DeviceLanguageResponseDataDTO().apply {
            this.language = language.trimBytesToString()
        }

        // Unlike the no-data branch, success here comes straight from the lower-level response.
        return BaseResponseDTO(
            success = response.success,
            data = responseDTO,
        )
    }
}
