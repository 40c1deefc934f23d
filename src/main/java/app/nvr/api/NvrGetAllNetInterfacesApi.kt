/*
 * Enables IPv4 DHCP on the NVR through enableAllDhcpIpv4, waits, then reports each network
 * interface's DHCP flag and IPv4 address. handleRequest blocks the calling thread for three
 * seconds between the two SDK calls, so the read reflects whatever the DHCP change produced in
 * that time. The result of the enable call is not consulted, so the read runs either way.
 * Interfaces are added to the list only when the read succeeds.
 */
package app.nvr.api

import com.company.NetSDK.NET_CFG_NETAPP_DHCP_IPv4
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.GetAllNetInterfacesRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.GetAllNetInterfacesResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrNetInterfacesDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import util.ByteStrings

/**
 * 所有网络接口信息
 */
object NvrGetAllNetInterfacesApi : BaseNetDeviceApi<GetAllNetInterfacesRequestParamDTO, GetAllNetInterfacesResponseDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.NVR_GET_ALL_NETINTERFACES.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetAllNetInterfacesRequestParamDTO): BaseResponseDTO<GetAllNetInterfacesResponseDataDTO> {

        //开启DHCP
        NetSdkApiModule.enableAllDhcpIpv4(requestParam.loginHandleLong)
        //开启DHCP后等待3秒
        Thread.sleep(3000)

        val response = NetSdkApiModule.getAllNetInterfaces(requestParam.loginHandleLong)

        val responseData = GetAllNetInterfacesResponseDataDTO()

        if (response.success) {

            val cfgDHCPv4 = NET_CFG_NETAPP_DHCP_IPv4()
            // The NET_CFG_NETAPP_DHCP_IPv4 object is used here only to hold the interface count.
            // If the data is null, the count is 0 and the loop runs no times.
            cfgDHCPv4.nNum = response.data?.nInfosNum ?: 0
            for (i in 0 until cfgDHCPv4.nNum) {
                val interfaceDTO = NvrNetInterfacesDTO()
                interfaceDTO.isDhcpEnable = response.data!!.stuInfos[i].bDhcpEnable
                // The address comes from a fixed-size byte buffer and is converted to text with
                // ByteStrings.bytesToString before being stored on the DTO.
                interfaceDTO.iPv4Address = ByteStrings.bytesToString(response.data!!.stuInfos[i].szIPv4Address)
                responseData.netInterfacesList.add(interfaceDTO)
            }
        }

        return BaseResponseDTO(response.success, responseData, apiCallTime = response.apiCallTime)
    }
}
