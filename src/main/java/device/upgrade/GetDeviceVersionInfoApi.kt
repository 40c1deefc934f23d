/*
 * Queries a device's upgrade serial info and turns the first entry into a version summary: a
 * formatted build timestamp, decoded text fields, and vendor and standard enums. Unlike the
 * language API, it uses the first serial query and passes the query's apiCallTime through to the
 * response. The log tag mentions only the build date, but every listed field is filled.
 */
package device.upgrade

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.GetDeviceVersionInfoRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.GetDeviceVersionInfoResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.UpdateSerialStandardTypes
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.UpdateSerialVendorTypes
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import util.ByteStrings

/**
 * 获取系统构建日期
 */
object GetDeviceVersionInfoApi :
    BaseNetDeviceApi<GetDeviceVersionInfoRequestParamDTO, GetDeviceVersionInfoResponseDataDTO>() {

    override fun getLogTag(): String = "getDeviceVersionBuildDate"

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetDeviceVersionInfoRequestParamDTO): BaseResponseDTO<GetDeviceVersionInfoResponseDataDTO> {
        val response =
            NetSdkApiModule.getUpgradeSerial(requestParam.loginHandleLong)
        val serialData = response.data
        if (serialData == null) {
            // With no data, a default BaseResponseDTO is returned instead of one built from the
            // query's success flag and apiCallTime.
            return BaseResponseDTO()
        }
        val stuSerialInfo = serialData.stuSerialInfo[0]
        // Each build field is converted with toInt and zero-padded, so year 1, month 2, day 3,
        // 4:05:06 gives "0001-02-03 04:05:06".
        val sBuildDate = String.format(
            "%04d-%02d-%02d %02d:%02d:%02d",
            stuSerialInfo.stuBuild.dwYear.toInt(),
            stuSerialInfo.stuBuild.dwMonth.toInt(),
            stuSerialInfo.stuBuild.dwDay.toInt(),
            stuSerialInfo.stuBuild.dwHour.toInt(),
            stuSerialInfo.stuBuild.dwMinute.toInt(),
            stuSerialInfo.stuBuild.dwSecond.toInt()
        )
        // Text fields arrive as byte buffers in the SDK struct and are each converted to strings
        // by ByteStrings.toText before going into the DTO.
        val szSWVersion = ByteStrings.toText(stuSerialInfo.szSWVersion)
        val szLanguage = ByteStrings.toText(stuSerialInfo.szLanguage)
        val szSerial = ByteStrings.toText(stuSerialInfo.szSerial)
        val szChip = ByteStrings.toText(stuSerialInfo.szChip)
        // The raw vendor and standard codes are mapped to their enum types through fromValue.
        val emVendor = UpdateSerialVendorTypes.fromValue(stuSerialInfo.emVendor)
        val emStandard = UpdateSerialStandardTypes.fromValue(stuSerialInfo.emStandard)
        val szTag = ByteStrings.toText(stuSerialInfo.szTag)
        val szTag2 = ByteStrings.toText(stuSerialInfo.szTag2)
        val data = GetDeviceVersionInfoResponseDataDTO(
            sBuildDate = sBuildDate,
            szSWVersion = szSWVersion,
            szLanguage = szLanguage,
            szSerial = szSerial,
            szChip = szChip,
            emVendor = emVendor,
            emStandard = emStandard,
            szTag = szTag,
            szTag2 = szTag2
        )
        // Success comes from the query, and apiCallTime is forwarded unchanged from the query
        // response.
        return BaseResponseDTO(response.success, data, apiCallTime = response.apiCallTime)
    }
}
