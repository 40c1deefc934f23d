/*
 * Writes a device's UPnP setting. The request's enable flag and map table list are copied into a
 * new CFG_UPNP_INFO, which is sent with the login handle through NetSdkApiModule.setUpnpInfo. Each
 * map table entry carries only a service name and an enable flag. The boolean result becomes the
 * response's success flag, and the data object is always an empty SetUpnpConfigResponseDataDTO.
 */
package app.netdevice.api2

import com.company.NetSDK.CFG_MAP_TABLE_INFO
import com.company.NetSDK.CFG_UPNP_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetUpnpConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetUpnpConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetUpnpConfigApi :
    BaseNetDeviceApi<SetUpnpConfigRequestParamDTO, SetUpnpConfigResponseDataDTO>() {
    override fun getLogTag(): String =
        NetDeviceApiEnum.SET_UPNP_CONFIG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetUpnpConfigRequestParamDTO): BaseResponseDTO<SetUpnpConfigResponseDataDTO> =
        NetSdkApiModule
            .setUpnpInfo(
                requestParam.loginHandleLong,
                CFG_UPNP_INFO(8).apply {
                    bEnable = requestParam.enable
                    // pstuMapTable is replaced by an array built from the request, with one entry
                    // per list item in the same order; an empty list gives an empty array.
                    pstuMapTable =
                        requestParam.mapTableList
                            .map { mapTableInfo ->
                                CFG_MAP_TABLE_INFO().apply {
                                    // The name buffer is zeroed first so that the bytes after the
                                    // copied UTF-8 name stay zero. For example, a 5-byte name
                                    // leaves every byte from index 5 onward at zero.
                                    szServiceName.fill(0)
                                    mapTableInfo.name.toByteArray().copyInto(szServiceName)
                                    bEnable = mapTableInfo.enable
                                }
                            }.toTypedArray()
                },
            ).let { success ->
                BaseResponseDTO(
                    success = success,
                    data = SetUpnpConfigResponseDataDTO(),
                )
            }
}
