/*
 * Writes a face group similarity to the device and echoes it back on success. A request without a
 * similarity returns success=false and null data, and the device is not called. Otherwise one
 * setFaceGroupSimilarity call decides the success flag through its Boolean result. The requested
 * value is copied into the response only when that call succeeds.
 */
package app.netdevice.api2

import android.util.Log
import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ModifyGroupRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ModifyGroupResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object ModifyGroupSetApi : BaseNetDeviceHandler<ModifyGroupRequestDto, ModifyGroupResponseDto>() {

    override fun usesBatch() = true

    override fun getApiName() = NetDeviceApiEnum.SET_MODIFY_GROUP_CONFIG.apiName

    override fun callApi(requestParam: ModifyGroupRequestDto): BaseResponseDTO<ModifyGroupResponseDto> {
        Log.i("ApiFaceSnapshotGetImpl", "doRequest: +++, similarity:" + requestParam.similarity)
        // This early return keeps the !! below from throwing when no similarity was supplied.
        if (requestParam.similarity == null) {
            Log.e("ApiFaceSnapshotGetImpl", "Parameter exception,please check!! ")
            return BaseResponseDTO(
                success = false,
                data = null
            )
        }
        // Only the login handle and the similarity are sent; the device MAC is not used by this
        // call.
        val result = DeviceConfigApi.instance.setFaceGroupSimilarity(
            requestParam.loginHandleLong,
            requestParam.similarity!!
        )
        val responseData = ModifyGroupResponseDto()
        // On failure the DTO is returned with similarity at its default, together with
        // success=false.
        if (result){
            responseData.similarity = requestParam.similarity
        }
        return BaseResponseDTO(
            success = result,
            data = responseData
        )
    }


}
