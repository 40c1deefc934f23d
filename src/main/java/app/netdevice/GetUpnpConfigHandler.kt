/*
 * Fetches a device's UPnP configuration and returns its global enable flag together with a list of
 * port mappings, each holding an enable flag, inner port and service name. Map table entries whose
 * trimmed service name is empty are dropped before conversion.
 */
package app.netdevice

import api.core.BaseNetDeviceHandler
import app.bytes.trimBytesToString
import app.netsdk.DeviceConfigApi
import com.company.NetSDK.CFG_MAP_TABLE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetUpnpConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetUpnpConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.UpnpMapTableDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetUpnpConfigHandler :
    BaseNetDeviceHandler<GetUpnpConfigRequestParamDTO, GetUpnpConfigResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_UPNP_CONFIG.apiName
    }

    override fun callApi(requestParam: GetUpnpConfigRequestParamDTO): BaseResponseDTO<GetUpnpConfigResponseDataDTO> {
        val rsp =
            DeviceConfigApi.instance.getUpnpConfig(requestParam.loginHandleLong)

        // A null result returns a default BaseResponseDTO, not the device's success flag with an
        // empty table.
        val data = rsp.data ?: return BaseResponseDTO()
        // Only map table entries that have a service name
        val validUpnpArray: List<CFG_MAP_TABLE_INFO> =
            data.pstuMapTable.filter { it.szServiceName.trimBytesToString().length > 0 }
        // The list is presized to the filtered count; 8 table slots with 3 named services give a
        // list of 3, kept in the device's order.
        val upnpMapTableList: MutableList<UpnpMapTableDTO> = ArrayList(validUpnpArray.size)
        run {
            var i = 0
            val len = validUpnpArray.size
            while (i < len) {
                val mapTable = validUpnpArray[i]
                val mapTableDTO = UpnpMapTableDTO(
                    mapTable.bEnable,
                    mapTable.nInnerPort,
                    mapTable.szServiceName.trimBytesToString()
                )
                upnpMapTableList.add(mapTableDTO)
                i++
            }
        }
        // The top-level bEnable is passed even when the mapping list is empty.
        val responseParam = GetUpnpConfigResponseDataDTO(data.bEnable, upnpMapTableList)
        return BaseResponseDTO(rsp.success, responseParam)
    }

    override fun usesBatch(): Boolean {
        return true
    }
}
