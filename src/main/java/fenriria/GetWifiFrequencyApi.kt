/*
 * Reports the frequency of the Wi-Fi network the phone itself is joined to, read from Android's
 * WifiManager through the app context rather than through a device login handle.
 */
package fenriria

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import app.EmbeddedAppHelper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetWifiInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetWifiFrequencyApi : BaseNetDeviceApi<BaseRequestParamDTO, GetWifiInfoResDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.GET_WIFI_FREQUENCY.apiName

    override fun isBatch() = true

    /**
     * The lint suppression only silences the missing-permission check; it grants no permission at
     * runtime.
     */
    @SuppressLint("MissingPermission")
    override fun handleRequest(requestParam: BaseRequestParamDTO): BaseResponseDTO<GetWifiInfoResDataDTO> {
        val wifiService = EmbeddedAppHelper.getAppContext()
            .getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiService.connectionInfo
        val data = GetWifiInfoResDataDTO().apply {
            // WifiInfo.frequency is in MHz, for example 2412 for 2.4 GHz channel 1 or 5180 for 5
            // GHz channel 36, and the response always reports success = true.
            wifiFrequency = wifiInfo.frequency
        }
        return BaseResponseDTO(success = true, data = data)
    }
}
