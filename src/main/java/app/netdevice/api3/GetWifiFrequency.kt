/*
 * Reports the frequency of the Wi-Fi connection of the Android device running the app, read from
 * the system WifiManager, rather than querying a networked device. The request parameters are not
 * used.
 */
package app.netdevice.api3

import android.content.Context
import android.net.wifi.WifiManager
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetWifiInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.EmbeddedAppHelper

object GetWifiFrequency : BaseNetDeviceHandler<BaseRequestParamDTO, GetWifiInfoResDataDTO>() {
    override fun usesBatch(): Boolean
        = true

    override fun getApiName() = NetDeviceApiEnum.GET_WIFI_FREQUENCY.apiName

    override fun callApi(requestParam: BaseRequestParamDTO): BaseResponseDTO<GetWifiInfoResDataDTO> {
        val wifiManager =
            EmbeddedAppHelper.getContext()
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The frequency is in MHz, per the Android API. The response is marked successful without
        // checking whether Wi-Fi is actually connected.
        val wifiInfo = wifiManager.connectionInfo
        val resData = GetWifiInfoResDataDTO()
        resData.wifiFrequency = wifiInfo.frequency
        val res = BaseResponseDTO(true, data = resData)
        return res
    }
}
