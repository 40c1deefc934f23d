/*
 * Queries a device's upgrade serial info by login handle and converts the first entry into a
 * version DTO. Byte fields become strings, the build timestamp parts are formatted into one text
 * value, and vendor and standard codes are mapped through their enum helpers. The lower-level
 * success flag and call time are passed through unchanged.
 */
package upgrade

import api.core.BaseNetDeviceHandler
import app.bytes.trimBytesToString
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.GetDeviceVersionInfoRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.GetDeviceVersionInfoResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.UpdateSerialStandardTypes
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.UpdateSerialVendorTypes
import app.netsdk.DeviceConfigApi

/**
 * 获取设备版本信息。
 *
 * 说明：
 * - 本 handler 从 stuSerialInfo[0] 解析版本号、编译时间和设备标识等。
 */
object GetDeviceVersionInfoHandler :
    BaseNetDeviceHandler<GetDeviceVersionInfoRequestParamDTO, GetDeviceVersionInfoResponseDataDTO>() {

    override fun getApiName(): String = "getDeviceVersionBuildDate"

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: GetDeviceVersionInfoRequestParamDTO): BaseResponseDTO<GetDeviceVersionInfoResponseDataDTO> {
        // Calls getUpgradeSerial, whereas the language handler calls getUpgradeSerial2.
        val response =
            DeviceConfigApi.instance.getUpgradeSerial(requestParam.loginHandleLong)

        // 无数据时返回默认响应
        val data = response.data ?: return BaseResponseDTO()
        val serialInfo = data.stuSerialInfo[0]

        val buildDate = serialInfo.stuBuild.run {
            val year = dwYear.toInt()
            val month = dwMonth.toInt()
            val day = dwDay.toInt()
            val hour = dwHour.toInt()
            val minute = dwMinute.toInt()
            val second = dwSecond.toInt()
            // Each part is zero-padded, the year to four digits and the rest to two. A year of 7
            // and a month of 3 print as 0007 and 03, giving a fixed-width yyyy-MM-dd HH:mm:ss
            // string.
            String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, second)
        }

        val versionInfo = GetDeviceVersionInfoResponseDataDTO(
            version = serialInfo.szSWVersion.trimBytesToString(),
            buildDate = buildDate,
            language = serialInfo.szLanguage.trimBytesToString(),
            serial = serialInfo.szSerial.trimBytesToString(),
            chip = serialInfo.szChip.trimBytesToString(),
            vendor = UpdateSerialVendorTypes.nameOf(serialInfo.emVendor),
            standard = UpdateSerialStandardTypes.standardOf(serialInfo.emStandard),
            tag = serialInfo.szTag.trimBytesToString(),
            tag2 = serialInfo.szTag2.trimBytesToString(),
        )

        // apiCallTime is copied through here, which the other handlers in this package do not do.
        return BaseResponseDTO(
            success = response.success,
            data = versionInfo,
            apiCallTime = response.apiCallTime,
        )
    }
}
