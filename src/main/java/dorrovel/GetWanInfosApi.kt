/*
 * Fetches a device's WAN configuration through TtlvApiModule.getWanInfos using the request's
 * loginHandle, then maps the returned JSON into ACWanInfoDTO entries. The "WAN" and
 * "WANSeniorConfig" arrays are paired by index, and each pair yields one entry with DHCP, PPPoE,
 * static and senior parts. Missing scalar fields fall back to 0 or an empty string. Success and
 * errorCode are copied from the device reply.
 */
package dorrovel

import com.google.gson.Gson
import com.google.gson.JsonArray
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanInfosRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.GetWanInfosResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.ACWanInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.DhcpInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.PoeInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.SeniorInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.StaticInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule
import java.lang.reflect.Type

object GetWanInfosApi :
    BaseNetDeviceApi<GetWanInfosRequestParamDTO, GetWanInfosResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_WAN_INFOS.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: GetWanInfosRequestParamDTO): BaseResponseDTO<GetWanInfosResponseDataDTO> {
        val topResp = TtlvApiModule.getWanInfos(requestParam.loginHandle)
        // A null payload returns a default BaseResponseDTO and drops the device's success flag and
        // error code.
        val data = topResp.data ?: return BaseResponseDTO()
        // Both arrays must be present, because a missing key makes this non-null assignment throw.
        val wanJsonArray: JsonArray = data.getAsJsonArray("WAN")
        val seniorJsonArray: JsonArray = data.getAsJsonArray("WANSeniorConfig")

        val responseDataDTO = GetWanInfosResponseDataDTO()
        val wanInfoNum = wanJsonArray.size()
        val seniorConfigNum = seniorJsonArray.size()
        // Only indexes present in both arrays are read; with 3 WAN entries and 2 senior configs,
        // the third WAN is dropped.
        for (i in 0 until wanInfoNum.coerceAtMost(seniorConfigNum)) {
            val wanObject = wanJsonArray[i].asJsonObject
            val seniorObject = seniorJsonArray[i].asJsonObject

            val dhcpObject = wanObject.getAsJsonObject("DHCP")

            // An entry with no DHCP object, or no PPPoE object below, is skipped entirely, so
            // wanList can be shorter than both arrays.
            if (null == dhcpObject) continue
            val dhcpDTO = DhcpInfoDTO(dhcpObject["DHCPEnable"]?.asInt ?: 0)

            val pppoeObject = wanObject.getAsJsonObject("PPPoE")
            if (null == pppoeObject) continue
            val poeInfoDTO = PoeInfoDTO(
                password = pppoeObject["password"]?.asString ?: "",
                pppoeServerName = pppoeObject["PPPoEServerName"]?.asString ?: "",
                userName = pppoeObject["userName"]?.asString ?: ""
            )

            val staticInfoDto = StaticInfoDTO(
                defaultGateway = wanObject["defaultGateway"]?.asString ?: "",
                dns = Gson().fromJson(
                    wanObject.getAsJsonArray("DNS") ?: JsonArray(),
                    List::class.java as Type
                ),
                dnsAutoGet = wanObject["dnsAutoGet"]?.asInt ?: 0,
                IPAddress = wanObject["IPAddress"]?.asString ?: "",
                subnetMask = wanObject["subnetMask"]?.asString ?: ""
            )

            val dtoSeniorDTO = SeniorInfoDTO(
                macCloneConfig = seniorObject["macCloneConfig"]?.asString ?: "",
                macCloneSwitch = seniorObject["macCloneSwitch"]?.asInt ?: 0,
                MTU = seniorObject["MTU"]?.asInt ?: 0
            )

            val acWanInfoDTO = ACWanInfoDTO(
                dhcpDTO = dhcpDTO,
                pppoeDTO = poeInfoDTO,
                wanName = wanObject["WANName"]?.asString ?: "",
                wanType = wanObject["WANType"]?.asInt ?: 0,
                seniorDTO = dtoSeniorDTO,
                staticDTO = staticInfoDto
            )
            // Entries keep the device's array order, minus any skipped ones.
            responseDataDTO.wanList.add(acWanInfoDTO)

        }


        return BaseResponseDTO(
            success = topResp.success,
            data = responseDataDTO,
            errorCode = topResp.errorCode
        )

    }
}
