/*
 * Updates a device's national access server settings by reading the current configuration,
 * overwriting its domain, SIP server ID, address and port, device ID, password and enable state,
 * and writing it back. With isMultiChannel it edits the server entry at setIndex inside the
 * getVspGaysServerInfo result and saves through setVspGaysServerConfig. Otherwise it edits the
 * single getVspGaysConfig structure and saves through setVspGaysConfig. A failed read or missing
 * data gives success false, and the response echoes the request's deviceMac.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetNationalAccessConfigRequestParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetNationalAccessConfigApi :
    BaseNetDeviceApi<SetNationalAccessConfigRequestParamDto, BaseResponseDataDTO>() {
    // Zero-fills the fixed-size buffer, then copies as many of the string's bytes as fit to its
    // start, leaving room for a terminating zero.
    private fun writeStringToBuffer(s: String, bs: ByteArray) {
        bs.fill(0)
        val bytes = s.toByteArray()
        // The end index is clamped at zero, so an empty buffer gets no bytes instead of a negative
        // bound. A 32-byte buffer takes at most 31 bytes.
        bytes.copyInto(bs, 0, 0, minOf(bytes.size, bs.size - 1).coerceAtLeast(0))
    }

    override fun getLogTag(): String =
        NetDeviceApiEnum.SET_NATIONAL_ACCESS_CONFIG.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SetNationalAccessConfigRequestParamDto): BaseResponseDTO<BaseResponseDataDTO> {
        with(requestParam) {
            val success =
                if (isMultiChannel) {
                    val responseDTO =
                        NetSdkApiModule.getVspGaysServerInfo(
                            loginHandleLong,
                            2,
                        )
                    // data is read even when the call failed, but it is only used after the
                    // success check.
                    val data = responseDTO.data
                    if (responseDTO.success) {
                        data
                            ?.stuSipServerInfo
                            ?.get(setIndex)
                            ?.run {
                                // In this branch the enable flag is stored as an option code:
                                // enable false stores 1 and enable true stores 2.
                                emServerOption =
                                    if (!enable) {
                                        1
                                    } else {
                                        2
                                    }
                                writeStringToBuffer(domain, szDomain)
                                writeStringToBuffer(sipSvrId, szSipSvrId)
                                writeStringToBuffer(sipSvrIp, szSipSvrIp)
                                writeStringToBuffer(deviceId, szDeviceId)
                                writeStringToBuffer(password, szPassword)
                                // Only the multi-channel entry receives the request's
                                // registerStatus in bIsOnLine; the single-configuration branch
                                // sets no online flag.
                                bIsOnLine = registerStatus
                                nSipSvrPort = sipSvrPort
                                // data holds the edited entry, so the whole server list is written
                                // back, and the setter's boolean is the result.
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
                                ?.run {
                                    // Here the enable flag is written as a plain boolean rather
                                    // than as an option code.
                                    bEnable = enable
                                    writeStringToBuffer(domain, szDomain)
                                    writeStringToBuffer(sipSvrId, szSipSvrId)
                                    writeStringToBuffer(sipSvrIp, szSipSvrIp)
                                    writeStringToBuffer(deviceId, szDeviceId)
                                    writeStringToBuffer(password, szPassword)
                                    nSipSvrPort = sipSvrPort
                                    // this is the edited configuration itself, and its setter's
                                    // result becomes success.
                                    NetSdkApiModule.setVspGaysConfig(loginHandleLong, this)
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
