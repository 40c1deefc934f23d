/*
 * Binds a list of devices to an NVR's channels and chooses the SDK call by device type.
 * handleRequest looks up the target in SearchDeviceCache by MAC. A device typed "IVSS" goes
 * through syncMatrixCameras, while any other type, or a MAC missing from the cache, goes through
 * addCamerasByGroup. Both paths pass the same login handle, total channel count and device list,
 * and both return an empty data object with the SDK success flag.
 */
package app.nvr.api

import device.cache.SearchDeviceCache
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrBindChannelsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrBindChannelsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 将通道绑定至NVR
 */
object NvrBindByGroupApi : BaseNetDeviceApi<NvrBindChannelsRequestParamDTO, NvrBindChannelsResponseDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.NVR_BIND_CHANNELS_BY_GROUP.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: NvrBindChannelsRequestParamDTO): BaseResponseDTO<NvrBindChannelsResponseDataDTO> {

        val device = SearchDeviceCache.findByMac(requestParam.deviceMac)

        // Because of the ?. call, a MAC not found in the cache compares unequal to "IVSS", so
        // unknown devices take the group-add path below.
        if (device?.deviceType == "IVSS"){
            val response = NetSdkApiModule.syncMatrixCameras(requestParam.loginHandleLong, requestParam.allChannelCount, requestParam.deviceList)
            val responseData = NvrBindChannelsResponseDataDTO()
            // Unlike the group-add path, this branch does not forward apiCallTime from the SDK
            // result.
            return BaseResponseDTO(response.success, responseData)
        }

        val response = NetSdkApiModule.addCamerasByGroup(requestParam.loginHandleLong, requestParam.allChannelCount, requestParam.deviceList)

        val responseData = NvrBindChannelsResponseDataDTO()

        return BaseResponseDTO(response.success, responseData, apiCallTime = response.apiCallTime)
    }
}
