/*
 * Reads a device's WAN configuration for a login handle from TslDeviceService and maps the JSON
 * into a GetWanInfosResponseDataDTO. The "WAN" and "WANSeniorConfig" arrays are walked together by
 * index. Each pair becomes one ACWanInfoDTO built from DHCP, PPPoE, static and senior parts. A
 * null data payload gives a default BaseResponseDTO; otherwise the service's success flag and
 * error code are passed through. The handler answers true to usesBatch() and is named by
 * GET_WAN_INFOS.
 */
package app.wan

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanInfosRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanInfosResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.ACWanInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.DhcpInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.PoeInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.SeniorInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.StaticInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.Gson
import com.google.gson.JsonArray
import java.lang.reflect.Type
import kotlin.math.min

object GetWanInfosApi : BaseNetDeviceHandler<GetWanInfosRequestParamDTO, GetWanInfosResponseDataDTO>() {
    override fun getApiName(): String = NetDeviceApiEnum.GET_WAN_INFOS.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: GetWanInfosRequestParamDTO): BaseResponseDTO<GetWanInfosResponseDataDTO> {
        val result = TslDeviceService.getInstance().getWanConfig(requestParam.loginHandle)
        val responseData = result.data ?: return BaseResponseDTO()
        val wanArray = responseData.getAsJsonArray("WAN")
        val wanSenior = responseData.getAsJsonArray("WANSeniorConfig")
        val dataDto = GetWanInfosResponseDataDTO()
        // Only indices present in both arrays are read. For example, 3 WAN entries and 2 senior
        // entries give entries 0 and 1 only.
        val size = min(wanArray.size(), wanSenior.size())
        for (i in 0 until size) {
            val wanObj = wanArray[i].asJsonObject
            val wanSeniorObj = wanSenior[i].asJsonObject
            // An entry with no DHCP object, or with no PPPoE object below, is left out of wanList.
            // The index still pairs wanArray[i] with wanSenior[i].
            val dhcpObj = wanObj.getAsJsonObject("DHCP") ?: continue
            // Here and below, an absent scalar field falls back to 0 for numbers and to an empty
            // string for text.
            val dhcpEnabled = dhcpObj.get("DHCPEnable")?.asInt ?: 0
            val dhcpInfo = DhcpInfoDTO(dhcpEnabled)

            val pppoeObj = wanObj.getAsJsonObject("PPPoE") ?: continue
            val user = pppoeObj.get("userName")?.asString ?: ""
            val password = pppoeObj.get("password")?.asString ?: ""
            val server = pppoeObj.get("PPPoEServerName")?.asString ?: ""
            val poeInfo = PoeInfoDTO(password, server, user)

            val gateway = wanObj.get("defaultGateway")?.asString ?: ""
            // A missing DNS array becomes an empty list.
            val dnsArray = wanObj.getAsJsonArray("DNS") ?: JsonArray()
            // Deserialized with a raw list type, so element types follow Gson's default mapping,
            // in which JSON strings become String.
            val dns: List<String> = Gson().fromJson(dnsArray, MutableList::class.java as Type)
            val dnsAutoGet = wanObj.get("dnsAutoGet")?.asInt ?: 0
            val ipAddress = wanObj.get("IPAddress")?.asString ?: ""
            val subnetMask = wanObj.get("subnetMask")?.asString ?: ""
            val staticInfo = StaticInfoDTO(gateway, dns, dnsAutoGet, ipAddress, subnetMask)

            val macCloneConfig = wanSeniorObj.get("macCloneConfig")?.asString ?: ""
            val macCloneSwitch = wanSeniorObj.get("macCloneSwitch")?.asInt ?: 0
            val mtu = wanSeniorObj.get("MTU")?.asInt ?: 0
            val seniorInfo = SeniorInfoDTO(macCloneConfig, macCloneSwitch, mtu)
            val wanName = wanObj.get("WANName")?.asString ?: ""
            val wanType = wanObj.get("WANType")?.asInt ?: 0
            // Argument order follows the ACWanInfoDTO constructor: dhcp, pppoe, senior, static,
            // name, type.
            val wanInfoDto = ACWanInfoDTO(dhcpInfo, poeInfo, seniorInfo, staticInfo, wanName, wanType)
            dataDto.wanList.add(wanInfoDto)
        }

        // Entries that were skipped leave no gap; wanList holds only the completed entries, in
        // array order.
        return BaseResponseDTO(result.success, dataDto, result.errorCode)
    }
}
