/*
 * Builds a multi-server DDNS setting from the request and writes it to a logged-in device. callApi
 * turns each entry of ddnsServerList, in list order, into an SDK server struct. It packs them into
 * a fresh SDKDEV_MULTI_DDNS_CFG and sends that with the login handle. The Boolean status from
 * DeviceConfigApi comes back as the response's success flag, with an empty data object.
 */
package app.netdevice

import com.company.NetSDK.SDKDEV_MULTI_DDNS_CFG
import com.company.NetSDK.SDK_DDNS_SERVER_CFG

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetDdnsConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.SetDdnsConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

/**
 * 设置DDNS服务器配置
 */
object SetDdnsConfigHandler : BaseNetDeviceHandler<SetDdnsConfigRequestParamDTO, SetDdnsConfigResponseDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.SET_DDNS_CONFIG.apiName
    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetDdnsConfigRequestParamDTO): BaseResponseDTO<SetDdnsConfigResponseDataDTO> {
        // Built fresh rather than read back from the device, so only the fields set below carry
        // request values.
        val ddnsCfg = SDKDEV_MULTI_DDNS_CFG()

        // An empty ddnsServerList yields an empty server array.
        val ddnsServers = requestParam.ddnsServerList.map { serverDTO ->
            SDK_DDNS_SERVER_CFG().apply {
                copyStringToBytes(serverDTO.address, szServerIp)
                copyStringToBytes(serverDTO.ipDomainName, szDefaultDomainName)
                copyStringToBytes(serverDTO.username, szUserName)
                copyStringToBytes(serverDTO.password, szUserPsw)
                copyStringToBytes(serverDTO.type, szServerType)
                bEnable = serverDTO.enabled
                dwAlivePeriod = serverDTO.renewalCycle
            }
        }.toTypedArray()
        ddnsCfg.stuDdnsServer = ddnsServers

        val createStatus = DeviceConfigApi.setDdnsConfig(requestParam.loginHandleLong, ddnsCfg)

        return BaseResponseDTO(
            createStatus,
            SetDdnsConfigResponseDataDTO()
        )
    }

    /**
     * Clears the whole field first, then copies the string's bytes from the start. A string whose
     * bytes do not fit is cut so the last byte stays zero.
     */
    private fun copyStringToBytes(value: String, targetValue: ByteArray) {
        targetValue.fill(0)
        val bytes = value.toByteArray()
        // Example: with an 8-byte field and a 10-byte address, endIndex is min(10, 7) = 7, so
        // bytes 0 to 6 are copied and byte 7 stays zero. An empty string leaves the field all
        // zeros.
        bytes.copyInto(targetValue, endIndex = minOf(bytes.size, targetValue.size - 1))
    }

}
