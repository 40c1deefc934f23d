/*
 * Builds a UPnP setting from the request, with the enable flag and one port-mapping entry for each
 * item of mapTableList in list order. It writes this setting to a logged-in device, and the write
 * call's Boolean status becomes the response's success flag.
 */
package app.netdevice

import com.company.NetSDK.CFG_MAP_TABLE_INFO
import com.company.NetSDK.CFG_UPNP_INFO

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetUpnpConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetUpnpConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

/**
 * 设置UPNP配置
 */
object SetUpnpConfigHandler : BaseNetDeviceHandler<SetUpnpConfigRequestParamDTO, SetUpnpConfigResponseDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.SET_UPNP_CONFIG.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetUpnpConfigRequestParamDTO): BaseResponseDTO<SetUpnpConfigResponseDataDTO> {
        val upnpConfig = CFG_UPNP_INFO(8)
        upnpConfig.bEnable = requestParam.enable
        // The table array is replaced by the request's entries, so its length follows
        // mapTableList, which may be empty.
        upnpConfig.pstuMapTable = requestParam.mapTableList.map { mapTable ->
            CFG_MAP_TABLE_INFO().apply {
                szServiceName.fill('\u0000'.code.toByte())
                // Bytes past the copied name stay zero from the fill above.
                mapTable.name.toByteArray().copyInto(destination = szServiceName)
                bEnable = mapTable.enable
            }
        }.toTypedArray()

        val setStatus = DeviceConfigApi.setUpnpInfo(requestParam.loginHandleLong, upnpConfig)

        return BaseResponseDTO(
            setStatus,
            SetUpnpConfigResponseDataDTO()
        )
    }

}
