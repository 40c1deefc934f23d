/*
 * Reads the HTTPS settings of the logged-in device and returns its enable flag and port; it also
 * overrides how the JSON reply is handed back to Flutter.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetHttpsConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetHttpsConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import io.flutter.plugin.common.MethodChannel

object GetHttpsConfigApi :
    BaseNetDeviceApi<GetHttpsConfigRequestParamDTO, GetHttpsConfigResponseDataDTO>() {

    override fun getLogTag() = "getHttpsEnable"

    override fun isBatch() = false

    /**
     * Sends the serialized response JSON straight back through the Flutter MethodChannel result as
     * a success reply, whatever the success field inside the JSON says.
     */
    override fun replyToFlutter(
        responseJsonString: String,
        methodChannelResult: MethodChannel.Result
    ) {
        methodChannelResult.success(responseJsonString)
    }

    override fun handleRequest(requestParam: GetHttpsConfigRequestParamDTO): BaseResponseDTO<GetHttpsConfigResponseDataDTO> {
        val result = NetSdkApiModule.getHttpsConfig(requestParam.loginHandleLong)
        // An SDK failure and null config data both produce success = false with no data.
        if (!result.success) {
            return BaseResponseDTO(success = false)
        }

        val configInfo = result.data ?: return BaseResponseDTO(success = false)
        // bEnable and nPort from the SDK config become enable and port in the response.
        val data = GetHttpsConfigResponseDataDTO().apply {
            this.enable = configInfo.bEnable
            this.port = configInfo.nPort
        }
        return BaseResponseDTO(success = result.success, data = data)
    }

}
