/*
 * Updates one channel's alarm level and ID in a device's national-standard access settings. It
 * reads the current settings, edits one channel in place and writes the whole structure back.
 * Multi-channel devices go through the SIP server list, picking the server at setIndex and its
 * channel at setChannelIndex. Single-channel devices pick the channel at setChannelIndex from one
 * VSP config. A failed read, missing data or a missing server or channel gives false; otherwise
 * the write call's status is returned, with the request's deviceMac echoed back.
 */
package app.netdevice

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetNationalAccessChannelConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

/**
 * 设置国标接入通道设置
 */
object SetNationalAccessChannelConfigHandler : BaseNetDeviceHandler<SetNationalAccessChannelConfigRequestParamDTO, BaseResponseDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.SET_NATIONAL_ACCESS_Channel_CONFIG.apiName
    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetNationalAccessChannelConfigRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {

        val isSuccess: Boolean
        if (requestParam.isMultiChannel) {
            // 多路设备
             val serverInfoResponse = DeviceConfigApi.getGaysServerInfo(
                 requestParam.loginHandleLong,
                 2,
             )
            val serverInfoDTO = serverInfoResponse.data
            isSuccess = if (!serverInfoResponse.success) {
                false
            } else {
                // The ?. calls turn a null payload into a null server, which then ends in false
                // below.
                val sipServerInfo = serverInfoDTO?.stuSipServerInfo?.get(requestParam.setIndex)
                val channelInfo =
                    if (sipServerInfo != null) {
                        sipServerInfo.pstuChannnelInfo[requestParam.setChannelIndex]
                    } else {
                        null
                    }
                if (channelInfo != null) {
                    channelInfo.nAlarmLevel = requestParam.alarmLevel
                    copyStringToBytes(requestParam.channelId, channelInfo.szID)
                    // The whole server structure is written back, so fields not touched here keep
                    // the values just read from the device.
                    DeviceConfigApi.setVspGaysServerInfo(requestParam.loginHandleLong, serverInfoDTO)
                } else {
                    false
                }
            }

        } else {
            // 单路设备
             val vspGaysConfigResponse = DeviceConfigApi.getVspGaysConfig(
                 requestParam.loginHandleLong,
                 2
             )
            val vspGaysConfigDTO = vspGaysConfigResponse.data
            isSuccess = if (!vspGaysConfigResponse.success) {
                false
            } else {
                val gaysChannelInfo =
                    if (vspGaysConfigDTO != null) {
                        vspGaysConfigDTO.stuChannelInfo[requestParam.setChannelIndex]
                    } else {
                        null
                    }
                if (gaysChannelInfo != null && vspGaysConfigDTO != null) {
                    gaysChannelInfo.nAlarmLevel = requestParam.alarmLevel
                    copyStringToBytes(requestParam.channelId, gaysChannelInfo.szId)
                    // As in the multi-channel path, the full config read above is sent back with
                    // only this channel's alarm level and ID changed.
                    DeviceConfigApi.setVspGaysInfo(requestParam.loginHandleLong, vspGaysConfigDTO)
                } else {
                    false
                }
            }
        }

        return BaseResponseDTO(
            isSuccess,
            BaseResponseDataDTO().apply { deviceMac = requestParam.deviceMac }
        )
    }

    /**
     * Zeroing matters because the array holds the device's current value. A shorter new string
     * would otherwise keep the old tail. A longer one is cut so the last byte stays zero.
     */
    private fun copyStringToBytes(value: String, targetValue: ByteArray) {
        targetValue.fill(0)
        val bytes = value.toByteArray()
        // Example: for a 20-byte ID field and a 5-byte channelId, all 20 bytes are zeroed and then
        // bytes 0 to 4 are filled, so no part of the old ID remains.
        bytes.copyInto(targetValue, endIndex = minOf(bytes.size, targetValue.size - 1))
    }

}
