/*
 * Reads a device's UPnP state and port-mapping table through NetSdkApiModule.getUpnpConfig. The
 * mapping entries are filtered in one pass and converted in a second, so only entries whose
 * service name is non-empty after toText reach the caller. The response pairs the overall bEnable
 * flag with the converted list of UpnpMapTableDTO.
 */
package app.netdevice.api2

import com.company.NetSDK.CFG_MAP_TABLE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetUpnpConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetUpnpConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.UpnpMapTableDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import app.bytes.trimBytesToString as toText

/**
 * 获取UPNP信息
 */
object GetUpnpConfigApi: BaseNetDeviceApi<GetUpnpConfigRequestParamDTO, GetUpnpConfigResponseDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_UPNP_CONFIG.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetUpnpConfigRequestParamDTO): BaseResponseDTO<GetUpnpConfigResponseDataDTO> {
        val result = NetSdkApiModule.getUpnpConfig(
            loginHandle = requestParam.loginHandleLong,
        )
        if(result.data == null) {
            return BaseResponseDTO()
        }

        // 筛选出有名称的端口
        val validMaps: MutableList<CFG_MAP_TABLE_INFO> = mutableListOf()
        // Every slot of pstuMapTable is visited, and a slot whose name converts to an empty string
        // is skipped. For example, a table with three named slots and five blank ones yields three
        // entries.
        for (item in result.data!!.pstuMapTable) {
            if(item.szServiceName.toText().length > 0) {
                validMaps.add(item)
            }
        }

        // 转换格式
        val upnpMapTable = validMaps.map {
            // Each entry keeps only its inner port, enable flag and name.
            return@map UpnpMapTableDTO(
                innerPort = it.nInnerPort,
                enable = it.bEnable,
                name = it.szServiceName.toText(),
            )
        }

        // The enable flag and the list come from the same payload. success is copied from the
        // module result, so data is filled even when success is false.
        return BaseResponseDTO(
            success = result.success,
            data = GetUpnpConfigResponseDataDTO(
                enable = result.data!!.bEnable,
                mapTableList = upnpMapTable,
            )
        )
    }

}
