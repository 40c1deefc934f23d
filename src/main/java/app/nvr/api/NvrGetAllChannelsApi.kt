/*
 * Reads every channel of an NVR and turns each into an NvrChannelDTO. Each DTO holds a title and,
 * for enabled remote devices, the connection and identity details. handleRequest first fetches the
 * camera array and the channel titles with the same login handle and channel count, then maps each
 * camera entry by its position, pairing it with the title at that index. Each enabled remote
 * device costs one more SDK call for web-service capabilities, so the number of round trips grows
 * with the count of enabled channels. Missing camera data or missing capability data ends the
 * whole request with a bare failed response.
 */
package app.nvr.api

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrChannelDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrGetAllChannelsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrGetAllChannelsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrRemoteDeviceDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 所有通道列表
 */
object NvrGetAllChannelsApi : BaseNetDeviceApi<NvrGetAllChannelsRequestParamDTO, NvrGetAllChannelsResponseDataDTO>() {

    override fun getLogTag(): String {
        return "nvrGetAllChannels"
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: NvrGetAllChannelsRequestParamDTO): BaseResponseDTO<NvrGetAllChannelsResponseDataDTO> {

        val matrixCamerasResponse = NetSdkApiModule.getMatrixCameras(requestParam.loginHandleLong, requestParam.allChannelCount)
        // Titles are matched to cameras by position only; the success of this call is not
        // consulted when building names.
        val channelTitleResponse = NetSdkApiModule.getChannelTitles(requestParam.loginHandleLong, requestParam.allChannelCount)

        val responseData = NvrGetAllChannelsResponseDataDTO()

        // With no camera data there is nothing to map, so the response is a plain failure with no
        // channel list.
        val data = matrixCamerasResponse.data ?: return BaseResponseDTO(false)

        val channelList = data.pstuCameras.map {

            // For example, with 3 titles, the cameras at positions 0 to 2 get titles 0 to 2, and a
            // camera at position 4 gets an empty name.
            val title = data.pstuCameras.indexOf(it).let { index ->
                if (index <= channelTitleResponse.size - 1) {
                    channelTitleResponse[index]
                } else {
                    ""
                }
            }

            val channelDTO = NvrChannelDTO()
            channelDTO.name = title
            // The unique channel number never falls below the entry's position. An entry at
            // position 5 reporting nUniqueChannel 0 gets 5, while one reporting 7 keeps 7.
            channelDTO.uniqueChannelNumber = Math.max(it.nUniqueChannel, data.pstuCameras.indexOf(it))
            channelDTO.deviceChannelType = it.emChannelType
            channelDTO.deviceChannelId = it.nChannelID

            val nvrRemoteDeviceDTO = NvrRemoteDeviceDTO()
            nvrRemoteDeviceDTO.enable = it.stuRemoteDevice.bEnable

            // A disabled remote device gets only enable set to false. Its address, credentials and
            // identity fields keep the DTO defaults, and no capability call is made for it.
            if (nvrRemoteDeviceDTO.enable) {
                val szIp = it.stuRemoteDevice.szIp
                // The SDK fields are fixed-size byte buffers. Trimming every char up to and
                // including the space character strips the trailing NUL padding and surrounding
                // whitespace, and each text field below is decoded the same way.
                val atxpIP = String(szIp, Charsets.UTF_8).trim { c -> c <= ' ' }

                nvrRemoteDeviceDTO.address = atxpIP
                nvrRemoteDeviceDTO.port = it.stuRemoteDevice.nPort
                nvrRemoteDeviceDTO.httpPort = it.stuRemoteDevice.nHttpPort

                val szUserEx = it.stuRemoteDevice.szUserEx
                val user = String(szUserEx, Charsets.UTF_8).trim { c -> c <= ' ' }
                nvrRemoteDeviceDTO.username = user

                val pstuRemoteDevEx = it.stuRemoteDevice.pstuRemoteDevEx
                val szPwdEx2 = pstuRemoteDevEx.szPwdEx2
                val pwd = String(szPwdEx2, Charsets.UTF_8).trim { c -> c <= ' ' }
                nvrRemoteDeviceDTO.password = pwd

                val szDevName = it.stuRemoteDevice.szDevName
                val devName = String(szDevName, Charsets.UTF_8).trim { c -> c <= ' ' }
                nvrRemoteDeviceDTO.deviceName = devName

                val szDevClass = it.stuRemoteDevice.szDevClass
                val devClass = String(szDevClass, Charsets.UTF_8).trim { c -> c <= ' ' }
                nvrRemoteDeviceDTO.deviceType = devClass

                val szDevType = it.stuRemoteDevice.szDevType
                val devType = String(szDevType, Charsets.UTF_8).trim { c -> c <= ' ' }
                nvrRemoteDeviceDTO.deviceDetailType = devType

                val szSerialNo = it.stuRemoteDevice.szSerialNo
                val sn = String(szSerialNo, Charsets.UTF_8).trim { c -> c <= ' ' }
                nvrRemoteDeviceDTO.deviceSn = sn

                val szSoftwareVersion = it.stuRemoteDevice.szSoftwareVersion
                val version = String(szSoftwareVersion, Charsets.UTF_8).trim { c -> c <= ' ' }
                nvrRemoteDeviceDTO.deviceSoftwareVersion = version

                val getRemoteWebServiceCaps = NetSdkApiModule.getRemoteWebServiceCaps(requestParam.loginHandleLong, it.szDevID)
                val remoteWebServiceCaps =
                    getRemoteWebServiceCaps.data ?: return BaseResponseDTO(false)
                Log.d("webCapsResponse", getRemoteWebServiceCaps.errorMsg)
                nvrRemoteDeviceDTO.supportAdvance = remoteWebServiceCaps.bSupportWebService
            }

            channelDTO.remoteDeviceInfo = nvrRemoteDeviceDTO

            channelDTO
        }

        responseData.channelList = channelList

        // Success and call time reflect only the camera query, not the title or capability calls.
        return BaseResponseDTO(matrixCamerasResponse.success, responseData, apiCallTime = matrixCamerasResponse.apiCallTime)
    }
}
