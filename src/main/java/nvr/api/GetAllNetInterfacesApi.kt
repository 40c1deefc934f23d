/*
 * Turns on DHCP for the interface entries of the logged-in device, waits three seconds, then reads
 * back every network interface and converts each one into a DTO holding its DHCP flag and IPv4
 * address text. The handler is a singleton registered under an enum-supplied API name. The enable
 * call's own result is not inspected, so only the read-back decides the response's success flag
 * and call time.
 */
package nvr.api

import app.bytes.trimBytesToString
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import com.company.NetSDK.NET_CFG_NETAPP_DHCP_IPv4
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.GetAllNetInterfacesRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.GetAllNetInterfacesResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrNetInterfacesDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetAllNetInterfacesApi: BaseNetDeviceHandler<GetAllNetInterfacesRequestParamDTO, GetAllNetInterfacesResponseDataDTO>()  {
    override fun getApiName(): String {
        return NetDeviceApiEnum.NVR_GET_ALL_NETINTERFACES.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    @Throws(InterruptedException::class)
    override fun callApi(requestParam: GetAllNetInterfacesRequestParamDTO): BaseResponseDTO<GetAllNetInterfacesResponseDataDTO> {
        DeviceConfigApi.enableAllDhcpEntries(requestParam.loginHandleLong)
        // Blocks the calling thread for a fixed 3000 ms between the enable request and the read,
        // so the read always follows the pause; an interrupt during the wait surfaces as the
        // InterruptedException declared above.
        Thread.sleep(3000)
        val rstGetAllNetInterfaces = DeviceConfigApi.getAllNetInterfaces(requestParam.loginHandleLong)

        val responseDataDTO = GetAllNetInterfacesResponseDataDTO()
        if (rstGetAllNetInterfaces.success == true) {
            val pv = NET_CFG_NETAPP_DHCP_IPv4()
            // A null payload gives a count of 0, so the loop body never runs; with nInfosNum = 2
            // the loop reads stuInfos[0] and stuInfos[1] only.
            val pvCount = rstGetAllNetInterfaces.data?.nInfosNum ?: 0
            pv.nNum = pvCount
            for (index in 0..<pvCount) {
                val nvrNetInterfacesDTO = NvrNetInterfacesDTO()
                nvrNetInterfacesDTO.dhcpEnable = rstGetAllNetInterfaces.data!!.stuInfos[index].bDhcpEnable
                nvrNetInterfacesDTO.iPv4Address = rstGetAllNetInterfaces.data!!.stuInfos[index].szIPv4Address.trimBytesToString()
                responseDataDTO.netInterfacesList.add(nvrNetInterfacesDTO)
            }
        }
        // On a failed read the response still carries a DTO, but its interface list is empty.
        return BaseResponseDTO(success = rstGetAllNetInterfaces.success, data = responseDataDTO, apiCallTime = rstGetAllNetInterfaces.apiCallTime)
    }
}
