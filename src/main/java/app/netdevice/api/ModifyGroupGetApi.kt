/*
 * Reads face group information from a device and reports the similarity threshold of its first
 * group, tagged with the request's device MAC. The success flag comes straight from the group
 * query.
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
 * @Description: 人脸库相似度获取接口
 */
object ModifyGroupGetApi : BaseNetDeviceApi<ModifyGroupRequestDto, ModifyGroupResponseDto>() {

    override fun getLogTag(): String =
        NetDeviceApiEnum.GET_MODIFY_GROUP_CONFIG.apiName

    override fun isBatch(): Boolean =
        true

    override fun handleRequest(requestParam: ModifyGroupRequestDto): BaseResponseDTO<ModifyGroupResponseDto> {
        Log.i(
            "FaceAntifakeStrategy",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        val findDataDTO = NetSdkApiModule.findGroupInfo(requestParam.loginHandleLong)
        val responseData = ModifyGroupResponseDto()
        responseData.deviceMac = requestParam.deviceMac
        // 相似度取第一个人脸库的值，取不到时默认 85
        responseData.similarity =
            findDataDTO.data?.pGroupInfos?.getOrNull(0)?.nSimilarity?.get(0) ?: 85
        // Because of the fallback, the response carries a number even when the query fails: if
        // findGroupInfo returns success false with null data, the result is success false with
        // similarity 85, so check the flag before using the value.
        return BaseResponseDTO(findDataDTO.success, responseData)
    }
}
