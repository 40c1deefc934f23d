/*
 * Reads a device's HTTPS configuration through DeviceConfigApi.getHttpsConfig and maps its bEnable
 * and nPort fields onto the response's enable and port. Unlike the other handlers here, usesBatch
 * returns false. sendResult is also overridden, so the serialized response string goes to the
 * Flutter MethodChannel.Result unchanged. A failed SDK call or missing data both give
 * success=false with no data.
 */
package app.netdevice.api3

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetHttpsConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.GetHttpsConfigResponseDataDTO
import app.netsdk.DeviceConfigApi
import io.flutter.plugin.common.MethodChannel

object GetHttpsEnable : BaseNetDeviceHandler<GetHttpsConfigRequestParamDTO, GetHttpsConfigResponseDataDTO>() {
    override fun usesBatch(): Boolean
        = false

    // Hands the JSON string to the method channel as it is
    override fun sendResult(responseJsonString: String, methodChannelResult: MethodChannel.Result) {
        methodChannelResult.success(responseJsonString)
    }

    override fun getApiName() = "getHttpsEnable"

    override fun callApi(requestParam: GetHttpsConfigRequestParamDTO): BaseResponseDTO<GetHttpsConfigResponseDataDTO> {
        val apiRes = DeviceConfigApi.instance.getHttpsConfig(lLoginID = requestParam.loginHandleLong)
        if( !apiRes.success ){
            return BaseResponseDTO(success = false)
        }
        val apiResData = apiRes.data
        if(apiResData == null){
            return BaseResponseDTO(success = false)
        }
        val resData = GetHttpsConfigResponseDataDTO()
        resData.enable = apiResData.bEnable
        resData.port = apiResData.nPort
        // apiRes.success must be true at this point, so the response is always successful here.
        val res = BaseResponseDTO(success = apiRes.success, data = resData)
        return res
    }
}
