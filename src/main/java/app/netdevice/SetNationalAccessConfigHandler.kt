/*
 * Writes a device's national-standard SIP access settings by reading the current configuration,
 * changing the requested fields in place and writing the whole structure back. Multi-channel
 * devices edit the SIP server entry at setIndex in the server list. Single-channel devices edit
 * the one VSP config directly. A failed read, a null payload or a null server entry gives false
 * without any write. Otherwise the write call's status becomes the result, and the request's
 * deviceMac is echoed in the data.
 */
package app.netdevice

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetNationalAccessConfigRequestParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

/**
 * Uses the same read-edit-write pattern as SetNationalAccessChannelConfigHandler, but for the
 * server-level fields rather than a single channel.
 */
object SetNationalAccessConfigHandler : BaseNetDeviceHandler<SetNationalAccessConfigRequestParamDto, BaseResponseDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.SET_NATIONAL_ACCESS_CONFIG.apiName
    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetNationalAccessConfigRequestParamDto): BaseResponseDTO<BaseResponseDataDTO> {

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
                // A null payload makes sipServerInfo null through the ?. chain, so the else branch
                // returns false.
                val sipServerInfo = serverInfoDTO?.stuSipServerInfo?.get(requestParam.setIndex)
                if (sipServerInfo != null) {
                    // The single-channel path stores enable as a Boolean, while here it maps to
                    // the numeric emServerOption as set below.
                    if (requestParam.enable) {
                        // SIP服务器显示的启用
                        sipServerInfo.emServerOption = 2
                    } else {
                        // SIP服务器显示的停用
                        sipServerInfo.emServerOption = 1
                    }
                    // 域
                    copyStringToBytes(requestParam.domain, sipServerInfo.szDomain)
                    // 当前SIP服务器ID
                    copyStringToBytes(requestParam.sipSvrId, sipServerInfo.szSipSvrId)
                    // 当前SIP服务器IP地址
                    copyStringToBytes(requestParam.sipSvrIp, sipServerInfo.szSipSvrIp)
                    // 当前设备安防ID
                    copyStringToBytes(requestParam.deviceId, sipServerInfo.szDeviceId)
                    // 设备密码
                    copyStringToBytes(requestParam.password, sipServerInfo.szPassword)
                    // SIPServer连接状态
                    sipServerInfo.bIsOnLine = requestParam.registerStatus
                    // 当前SIP服务器端口
                    sipServerInfo.nSipSvrPort = requestParam.sipSvrPort
                    // registerStatus is written only on this path; the single-channel branch sends
                    // no connection state.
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
                if (vspGaysConfigDTO != null) {
                    // No setIndex is used here: the server fields sit directly on the VSP config
                    // object.
                    vspGaysConfigDTO.bEnable = requestParam.enable
                    copyStringToBytes(requestParam.domain, vspGaysConfigDTO.szDomain)
                    copyStringToBytes(requestParam.sipSvrId, vspGaysConfigDTO.szSipSvrId)
                    copyStringToBytes(requestParam.sipSvrIp, vspGaysConfigDTO.szSipSvrIp)
                    copyStringToBytes(requestParam.deviceId, vspGaysConfigDTO.szDeviceId)
                    copyStringToBytes(requestParam.password, vspGaysConfigDTO.szPassword)
                    vspGaysConfigDTO.nSipSvrPort = requestParam.sipSvrPort
                    // Fields not set above keep the values read from the device, since the same
                    // object is written back.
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
     * would otherwise keep the old tail; a longer one is cut so the last byte stays zero.
     */
    private fun copyStringToBytes(value: String, targetValue: ByteArray) {
        targetValue.fill(0)
        val bytes = value.toByteArray()
        // Example: for a 16-byte field and a 20-byte password, endIndex is min(20, 15) = 15, so 15
        // bytes are copied and byte 15 stays zero.
        bytes.copyInto(targetValue, endIndex = minOf(bytes.size, targetValue.size - 1))
    }

}
