/*
 * Fetches a device's interface-VLAN capabilities through TslDeviceService using the session's
 * loginHandle, and maps the returned JSON object field by field into a TSGetIFVlanCapsRespDataDto.
 * A failed call or a missing payload yields a BaseResponseDTO built with no arguments. Otherwise
 * the response carries success = true and the filled DTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetIFVlanCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import app.util2.intToBoolean

object GetIfVlanCapsApi : BaseNetDeviceApi<BaseTTLVInSessionRequestParamDTO, TSGetIFVlanCapsRespDataDto>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.TS_GET_IF_VLAN_CAPS.apiName
    override fun usesBatch(): Boolean
        = true

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetIFVlanCapsRespDataDto> {
        val resp = TslDeviceService.getIFVlanCaps(requestParam.loginHandle)
        if (!resp.success) {
            return BaseResponseDTO()
        }

        // A call that reports success but carries no JSON object is handled the same way as a
        // failed call.
        val json = resp.data ?: return BaseResponseDTO()

        val dto = TSGetIFVlanCapsRespDataDto().apply {
            // Absent keys fall back to 0, so a missing count looks the same as a reported zero;
            // the device's "result" key feeds resultCode.
            iFVlanMaxNum = json.get("IFVlanMaxNum")?.asInt ?: 0
            paginationGetMaxLenPerRequest = json.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
            resultCode = json.get("result")?.asInt ?: 0

            // Flags arrive as integers and pass through intToBoolean; an absent key becomes false.
            supportDeleteIfVlan1 = json.get("supportDeleteIfVlan1")?.asInt?.intToBoolean() ?: false
            supportIfVlanDHCP = json.get("supportIfVlanDHCP")?.asInt?.intToBoolean() ?: false
            supportManagementVlan = json.get("supportManagementVlan")?.asInt?.intToBoolean() ?: false
            supportSetStaticIP = json.get("supportSetStaticIP")?.asInt?.intToBoolean() ?: false
            supportIfVlanDhcpServerCaps = json.get("supportIfVlanDhcpServerCaps")?.asInt?.intToBoolean() ?: false
        }

        return BaseResponseDTO(
            success = true,
            data = dto
        )
    }
}
