/*
 * Fetches a device's DDNS settings through DeviceConfigApi and turns each kept server entry into a
 * DdnsServerDTO, with its byte-array fields converted by trimBytesToString. Entries with port 0 or
 * of type "Private DDNS" are dropped.
 */
package app.netdevice

import app.bytes.trimBytesToString
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.DdnsServerDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetDdnsConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetDdnsConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import api.core.BaseNetDeviceHandler

/**
 *
 * 获取DDNS配置
 */
object GetDdnsConfigHandler :
    BaseNetDeviceHandler<GetDdnsConfigRequestParamDTO, GetDdnsConfigResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_DDNS_CONFIG.apiName
    }

    override fun callApi(requestParam: GetDdnsConfigRequestParamDTO): BaseResponseDTO<GetDdnsConfigResponseDataDTO> {

        val rsp = DeviceConfigApi.instance.getDdnsInfo(requestParam.loginHandleLong)

        // With no data the result is a default-constructed BaseResponseDTO, not one built from
        // rsp.success with an empty list.
        val data = rsp.data ?: return BaseResponseDTO()

        val responseParam = GetDdnsConfigResponseDataDTO(ArrayList())

        for (serverCfg in data.stuDdnsServer) {
            // Every element of stuDdnsServer is visited; those with port 0 are left out of the
            // response entirely, before any string conversion.
            if (serverCfg.dwServerPort == 0) {
                continue
            }
            val serverType: String = serverCfg.szServerType.trimBytesToString()
            // The match is exact and case-sensitive on the trimmed type string.
            if (serverType == "Private DDNS") {
                continue
            }
            val ddnsServerDTO = DdnsServerDTO(
                serverCfg.szServerIp.trimBytesToString(),
                serverCfg.bEnable,
                serverCfg.szDefaultDomainName.trimBytesToString(),
                serverCfg.szUserPsw.trimBytesToString(),
                serverCfg.dwAlivePeriod,
                serverCfg.szServerType.trimBytesToString(),
                serverCfg.szUserName.trimBytesToString()
            )

            responseParam.ddnsServerList.add(ddnsServerDTO)
        }
        // The list may be empty when every entry was skipped; success still comes from the device
        // call.
        return BaseResponseDTO(rsp.success, responseParam)
    }

    override fun usesBatch(): Boolean {
        return true
    }
}
