/*
 * Builds an NVR's channel list. It first queries the matrix camera entries and the channel names
 * for the requested channel count, then maps each camera entry, by its position, to a channel DTO
 * with a name, a channel number, type and id. Enabled remote devices also get connection and
 * identity fields, plus a web-service capability flag from one extra device query each. If the
 * camera data or any capability result is missing, the whole call returns success=false with no
 * data. Otherwise success and call time mirror the camera query.
 */
package nvr.api

import android.util.Log
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import com.company.NetSDK.NET_OUT_GET_REMOTE_WEB_SERVICE_CAPS
import com.company.NetSDK.SDK_OUT_MATRIX_GET_CAMERAS
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrChannelDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrGetAllChannelsRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrGetAllChannelsResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel.NvrRemoteDeviceDTO

object NvrGetAllChannelsApi: BaseNetDeviceHandler<NvrGetAllChannelsRequestParamDTO, NvrGetAllChannelsResponseDataDTO>() {
    override fun getApiName(): String {
        return "nvrGetAllChannels"
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: NvrGetAllChannelsRequestParamDTO): BaseResponseDTO<NvrGetAllChannelsResponseDataDTO> {
        val loginHandleLong = requestParam.loginHandleLong
        val allChannelCount = requestParam.allChannelCount

        val getMatrixCamerasRst: BaseResponseDTO<SDK_OUT_MATRIX_GET_CAMERAS?> = DeviceConfigApi.getMatrixCameras(loginHandleLong, allChannelCount)
        val getChannelNamesRst: ArrayList<String> = DeviceConfigApi.getChannelNames(loginHandleLong, allChannelCount)
        val responseDataDTO = NvrGetAllChannelsResponseDataDTO()
        // The names were already fetched; when camera data is null they are discarded and the call
        // ends here.
        val getMatrixCamerasResponseData: SDK_OUT_MATRIX_GET_CAMERAS = getMatrixCamerasRst.data ?: return BaseResponseDTO(success = false)


        responseDataDTO.channelList = getMatrixCamerasResponseData.pstuCameras.map { data ->
            val channelIndex = getMatrixCamerasResponseData.pstuCameras.indexOf(data)
            // Names are matched by position; with 3 names and 5 cameras, entries at positions 3
            // and 4 get an empty name.
            val name = if (channelIndex <= getChannelNamesRst.size - 1) getChannelNamesRst[channelIndex] else ""
            val nvrChannelDTO = NvrChannelDTO()
            nvrChannelDTO.name = name
            // Takes the larger of the device's unique channel and the position: nUniqueChannel 0
            // at position 4 yields 4, while 7 at position 2 yields 7.
            nvrChannelDTO.uniqueChannelNumber = Math.max(data.nUniqueChannel, channelIndex)
            nvrChannelDTO.deviceChannelType = data.emChannelType
            nvrChannelDTO.deviceChannelId = data.nChannelID
            val nvrRemoteDeviceDTO = NvrRemoteDeviceDTO()
            nvrRemoteDeviceDTO.enable = data.stuRemoteDevice.bEnable
            // Disabled remote devices keep the DTO's default field values apart from the enable
            // flag, and trigger no capability query.
            if (nvrRemoteDeviceDTO.enable) {
                // trim every char <= ' ', which includes NUL
                nvrRemoteDeviceDTO.address = String(data.stuRemoteDevice.szIp).trim { it <= ' ' }
                nvrRemoteDeviceDTO.port = data.stuRemoteDevice.nPort
                nvrRemoteDeviceDTO.httpPort = data.stuRemoteDevice.nHttpPort
                nvrRemoteDeviceDTO.username = String(data.stuRemoteDevice.szUserEx).trim { it <= ' ' }
                nvrRemoteDeviceDTO.password = String(data.stuRemoteDevice.pstuRemoteDevEx.szPwdEx2).trim { it <= ' ' }
                nvrRemoteDeviceDTO.deviceName = String(data.stuRemoteDevice.szDevName).trim { it <= ' ' }
                nvrRemoteDeviceDTO.deviceType = String(data.stuRemoteDevice.szDevClass).trim { it <= ' ' }
                nvrRemoteDeviceDTO.deviceDetailType = String(data.stuRemoteDevice.szDevType).trim { it <= ' ' }
                nvrRemoteDeviceDTO.deviceSn = String(data.stuRemoteDevice.szSerialNo).trim { it <= ' ' }
                nvrRemoteDeviceDTO.deviceSoftwareVersion = String(data.stuRemoteDevice.szSoftwareVersion).trim { it <= ' ' }

                // One device query per enabled channel, keyed by that entry's szDevID, so the
                // number of calls grows with enabled channels.
                val getRemoteWebServiceCapsRst: BaseResponseDTO<NET_OUT_GET_REMOTE_WEB_SERVICE_CAPS?> = DeviceConfigApi.getRemoteWebServiceCaps(loginHandleLong, data.szDevID)
                // Because map is inline, this return leaves callApi itself, discarding every
                // channel already built.
                val getRemoteWebServiceCapsResponseData: NET_OUT_GET_REMOTE_WEB_SERVICE_CAPS = getRemoteWebServiceCapsRst.data
                    ?: return BaseResponseDTO(success = false)
                Log.d("webCapsResponse", getRemoteWebServiceCapsRst.errorMsg)
                nvrRemoteDeviceDTO.supportAdvance = getRemoteWebServiceCapsResponseData.bSupportWebService
            }
            nvrChannelDTO.remoteDeviceInfo = nvrRemoteDeviceDTO

            return@map nvrChannelDTO
        }

        // Success comes from the camera query alone, since a failed capability lookup has already
        // returned above.
        return BaseResponseDTO(success = getMatrixCamerasRst.success, data = responseDataDTO, apiCallTime = getMatrixCamerasRst.apiCallTime)
    }
}
