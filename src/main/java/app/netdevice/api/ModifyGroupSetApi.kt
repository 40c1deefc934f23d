/*
 * Sets the face group similarity threshold on a device through its login handle and copies the
 * value into the response when the device accepts it. A request without a similarity is rejected
 * before any device call.
 */
package app.netdevice.api

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ModifyGroupRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ModifyGroupResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * @Description: 人脸库相似度设置接口
 */
object ModifyGroupSetApi : BaseNetDeviceApi<ModifyGroupRequestDto, ModifyGroupResponseDto>() {

    override fun getLogTag(): String =
        NetDeviceApiEnum.SET_MODIFY_GROUP_CONFIG.apiName

    override fun isBatch(): Boolean =
        true

    override fun handleRequest(requestParam: ModifyGroupRequestDto): BaseResponseDTO<ModifyGroupResponseDto> {
        val similarity = requestParam.similarity
        Log.i("ApiFaceSnapshotGetImpl", "doRequest: +++, similarity:${similarity}")
        // A null similarity returns success false with no response object, while a failed device
        // call still returns a response object.
        if (requestParam.similarity == null) {
            Log.e("ApiFaceSnapshotGetImpl", "Parameter exception,please check!! ")
            return BaseResponseDTO<ModifyGroupResponseDto>(false, null)
        }
        val result = NetSdkApiModule.setFaceGroupSimilarity(
            requestParam.loginHandleLong,
            requestParam.similarity!!
        )
        val responseDto = ModifyGroupResponseDto()
        // For example, setting 90 that the device accepts returns success true with similarity 90,
        // while a rejected call returns success false and the value is not copied.
        if (result) {
            responseDto.similarity = requestParam.similarity
        }
        return BaseResponseDTO<ModifyGroupResponseDto>(result, responseDto)
    }
}
