/*
 * Reads the face group info from the device and reports one similarity value tagged with the
 * device MAC. Only the first element of the first group's nSimilarity is used; any later groups
 * are ignored. When no such value exists, a fixed fallback of 85 is used instead. The success flag
 * is passed through from the device call, and data is always a filled DTO.
 */
package app.netdevice.api2

import android.util.Log
import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ModifyGroupRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.ModifyGroupResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object ModifyGroupGetApi :
    BaseNetDeviceHandler<ModifyGroupRequestDto, ModifyGroupResponseDto>() {


    override fun usesBatch() = true

    override fun getApiName() = NetDeviceApiEnum.GET_MODIFY_GROUP_CONFIG.apiName

    override fun callApi(
        requestParam: ModifyGroupRequestDto
    ): BaseResponseDTO<ModifyGroupResponseDto> {
        Log.i(
            "FaceAntifakeStrategy",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        val result = DeviceConfigApi.instance.findGroupInfo(
            requestParam.loginHandleLong
        )

        // The fallback is 85 when data is null, when pGroupInfos is empty or its first entry is
        // null, or when that entry's nSimilarity is null. If the first group's nSimilarity starts
        // with 90, similarity is 90.
        val similarity =
            if (result.data == null ||
                result.data?.pGroupInfos?.getOrNull(0) == null ||
                result.data?.pGroupInfos?.getOrNull(0)?.nSimilarity == null
            ) {
                85
            } else {
                result.data?.pGroupInfos?.getOrNull(0)?.nSimilarity?.get(0)
            }


        val responseData = ModifyGroupResponseDto()
        responseData.deviceMac = requestParam.deviceMac
        responseData.similarity = similarity


        // A failed read still returns the DTO with a similarity value, so callers must check
        // success before using it.
        return BaseResponseDTO(
            success = result.success,
            data = responseData
        )
    }
}
