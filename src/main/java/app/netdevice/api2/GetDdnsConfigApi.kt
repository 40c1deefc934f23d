/*
 * Reads a device's DDNS server settings through NetSdkApiModule.getDdnsConfig and converts the raw
 * server entries into DdnsServerDTO items. Byte-array fields become strings through
 * trimBytesToString, imported as toText. Entries with port 0 or of type "Private DDNS" are
 * dropped, so the returned list can be shorter than the device's array, or empty.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.DdnsServerDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetDdnsConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetDdnsConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import app.bytes.trimBytesToString as toText

object GetDdnsConfigApi : BaseNetDeviceApi<GetDdnsConfigRequestParamDTO, GetDdnsConfigResponseDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_DDNS_CONFIG.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetDdnsConfigRequestParamDTO): BaseResponseDTO<GetDdnsConfigResponseDataDTO> {
        val result = NetSdkApiModule.getDdnsConfig(
            loginHandle = requestParam.loginHandleLong
        )

        // With no payload there is nothing to convert, so a default-constructed response is
        // returned instead of one that copies the success flag.
        if(result.data == null) {
            return BaseResponseDTO()
        }

        return BaseResponseDTO(
            success = result.success,
            data = GetDdnsConfigResponseDataDTO(
                ddnsServerList = mutableListOf(),
            ).apply {
                // The null check above is what makes the !! here hold. The list starts empty and
                // receives only the kept entries, in the device's order.
                result.data!!.stuDdnsServer.forEach {
                    // 跳过无效的
                    if(it.dwServerPort == 0) return@forEach
                    // The comparison runs on the string that toText produces, not on the raw
                    // bytes.
                    if(it.szServerType.toText() == "Private DDNS") return@forEach

                    // Some fields are renamed as they are copied: dwAlivePeriod becomes
                    // renewalCycle and szDefaultDomainName becomes ipDomainName.
                    this.ddnsServerList.add(DdnsServerDTO(
                        address = it.szServerIp.toText(),
                        enabled = it.bEnable,
                        ipDomainName = it.szDefaultDomainName.toText(),
                        password = it.szUserPsw.toText(),
                        renewalCycle = it.dwAlivePeriod,
                        type = it.szServerType.toText(),
                        username = it.szUserName.toText(),
                    ))
                }
            },
        )
    }

}
