/*
 * Reads a device's channel count through DeviceConfigApi.getRemoteRecordChannel and returns it in
 * a response that also carries the SDK call's apiCallTime. The SDK result is checked twice before
 * it is used. A failed call and a successful call with null data both give a bare success=false
 * response, so channelNum is set only when a value came back.
 */
package app.netdevice.api3

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.info.GetDeviceChannelNumRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.info.GetDeviceChannelNumResponseDataDTO
import app.netsdk.DeviceConfigApi

object GetDeviceChannelNum : BaseNetDeviceHandler<GetDeviceChannelNumRequestParamDTO, GetDeviceChannelNumResponseDataDTO>() {
    override fun usesBatch(): Boolean
        = true

    override fun getApiName() = "getDeviceChannelNum"

    override fun callApi(requestParam: GetDeviceChannelNumRequestParamDTO):
            BaseResponseDTO<GetDeviceChannelNumResponseDataDTO>{
        val apiRes = DeviceConfigApi.instance.getRemoteRecordChannel(lLoginID = requestParam.loginHandleLong)
        if( !apiRes.success){
            return BaseResponseDTO(success = false)
        }
        val apiResData = apiRes.data
        if(apiResData == null){
            return BaseResponseDTO(success = false)
        }
        val resData = GetDeviceChannelNumResponseDataDTO()
        resData.channelNum = apiResData
        // apiCallTime is copied only here; the failure responses above leave it out.
        val res = BaseResponseDTO(success = apiRes.success, data = resData, apiCallTime = apiRes.apiCallTime)
        return res
    }
}
