/*
 * Pushes a device's DDNS server settings in one call. Each entry of the request's server list
 * becomes an SDK_DDNS_SERVER_CFG whose byte-array fields are filled through writeStringToBuffer.
 * The resulting array is wrapped in an SDKDEV_MULTI_DDNS_CFG and passed with the login handle to
 * NetSdkApiModule.setDdnsInfo. The boolean that call returns becomes the response's success flag,
 * and the data is an empty SetDdnsConfigResponseDataDTO.
 */
package app.netdevice.api2

import com.company.NetSDK.SDKDEV_MULTI_DDNS_CFG
import com.company.NetSDK.SDK_DDNS_SERVER_CFG
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetDdnsConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetDdnsConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetDdnsConfigApi :
    BaseNetDeviceApi<SetDdnsConfigRequestParamDTO, SetDdnsConfigResponseDataDTO>() {
    // Zero-fills the fixed-size buffer, then copies the string's bytes to its start.
    private fun writeStringToBuffer(s: String, bs: ByteArray) {
        bs.fill(0)
        // toByteArray encodes as UTF-8. A result that does not fit is cut so the last byte stays
        // zero, and a shorter one leaves the trailing bytes zero.
        val bytes = s.toByteArray()
        bytes.copyInto(bs, 0, 0, minOf(bytes.size, (bs.size - 1).coerceAtLeast(0)))
    }

    override fun getLogTag(): String =
        NetDeviceApiEnum.SET_DDNS_CONFIG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetDdnsConfigRequestParamDTO): BaseResponseDTO<SetDdnsConfigResponseDataDTO> {
        // map keeps the request's order, so entry n of the request fills slot n of stuDdnsServer,
        // and an empty list yields an empty array.
        val ddnsServerList =
            requestParam.ddnsServerList
                .map { dto ->
                    SDK_DDNS_SERVER_CFG().apply {
                        // Each text field goes through the zero-filled, cut-to-fit copy. For
                        // example, with a 16-byte buffer a 20-byte address keeps its first 15
                        // bytes and ends in a zero.
                        writeStringToBuffer(dto.address, szServerIp)
                        writeStringToBuffer(dto.ipDomainName, szDefaultDomainName)
                        writeStringToBuffer(dto.username, szUserName)
                        writeStringToBuffer(dto.password, szUserPsw)
                        writeStringToBuffer(dto.type, szServerType)
                        bEnable = dto.enabled
                        // The enable flag and renewal cycle are copied as they stand, with no
                        // range check here.
                        dwAlivePeriod = dto.renewalCycle
                    }
                }.toTypedArray()

        return NetSdkApiModule
            .setDdnsInfo(
                requestParam.loginHandleLong,
                SDKDEV_MULTI_DDNS_CFG().apply {
                    // The config object is built fresh, so every field other than stuDdnsServer
                    // keeps the default from its constructor.
                    stuDdnsServer = ddnsServerList
                },
            ).let { success ->
                BaseResponseDTO(
                    success = success,
                    data = SetDdnsConfigResponseDataDTO(),
                )
            }
    }
}
