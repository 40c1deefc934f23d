/*
 * Changes the alarm level and ID of one channel in a device's national access configuration by
 * read-modify-write: it fetches the current structure, edits one channel entry in place and writes
 * the whole structure back. With isMultiChannel, the server list from getVspGaysServerInfo is used
 * and setIndex picks the server; otherwise the single configuration from getVspGaysConfig is used.
 * A failed read, missing data or a null entry gives success false. Every path reaches one return
 * that echoes the request's deviceMac.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetNationalAccessChannelConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetNationalAccessChannelConfigApi :
    BaseNetDeviceApi<SetNationalAccessChannelConfigRequestParamDTO, BaseResponseDataDTO>() {
    // Zero-fills the fixed-size buffer, then copies as many of the string's bytes as fit to its
    // start, leaving room for a terminating zero.
    private fun writeStringToBuffer(s: String, bs: ByteArray) {
        bs.fill(0)
        val bytes = s.toByteArray()
        bytes.copyInto(bs, endIndex = minOf(bytes.size, bs.size - 1))
    }

    override fun getLogTag(): String =
        NetDeviceApiEnum.SET_NATIONAL_ACCESS_Channel_CONFIG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetNationalAccessChannelConfigRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        with(requestParam) {
            val success =
                if (isMultiChannel) {
                    // The read comes first so that the write sends back every other field exactly
                    // as the read returned it.
                    val responseDTO =
                        NetSdkApiModule.getVspGaysServerInfo(
                            loginHandleLong,
                            2,
                        )
                    val data = responseDTO.data
                    if (responseDTO.success) {
                        data
                            ?.stuSipServerInfo
                            ?.get(setIndex)
                            ?.let { it.pstuChannnelInfo[setChannelIndex] }
                            ?.run {
                                // The edited entry lives inside data, so passing data to
                                // setVspGaysServerConfig sends the change. The setter's boolean
                                // becomes the result of run, and any null along the chain falls
                                // through to false.
                                nAlarmLevel = alarmLevel
                                writeStringToBuffer(channelId, szID)
                                NetSdkApiModule.setVspGaysServerConfig(loginHandleLong, data)
                            }
                            ?: false
                    } else {
                        false
                    }
                } else {
                    NetSdkApiModule.getVspGaysConfig(loginHandleLong, 2)
                        .let { responseDTO ->
                            responseDTO.data
                                .takeIf { responseDTO.success && it != null }
                                ?.let { data ->
                                    data.stuChannelInfo[setChannelIndex]
                                        ?.run {
                                            nAlarmLevel = alarmLevel
                                            writeStringToBuffer(channelId, szId)
                                            // The whole data object is written back after its
                                            // channel entry is edited, as in the multi-channel
                                            // branch, but the ID field is named szId here.
                                            NetSdkApiModule.setVspGaysConfig(loginHandleLong, data)
                                        }
                                } ?: false
                        }
                }
            return BaseResponseDTO(
                success = success,
                data = BaseResponseDataDTO().apply { deviceMac = requestParam.deviceMac },
            )
        }
    }
}
