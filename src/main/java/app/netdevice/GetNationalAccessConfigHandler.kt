/*
 * Reads a device's national access settings for one channel: it first asks for the SIP server list
 * through getGaysServerInfo and, if that call reports failure, falls back to the single-server
 * config from getVspGaysConfig. Both paths convert byte fields with trimBytesToString and build
 * StuSipServerInfo entries with their channel lists, adding one default StuChannelInfo to any
 * empty channel list.
 */
package app.netdevice

import api.core.BaseNetDeviceHandler
import app.bytes.trimBytesToString
import app.netsdk.DeviceConfigApi
import com.company.NetSDK.CFG_VSP_GAYS_CHANNEL_INFO
import com.company.NetSDK.CFG_VSP_GAYS_INFO
import com.company.NetSDK.NET_CFG_VSP_GAYS_SERVER_INFO
import com.company.NetSDK.NET_CHANNEL_INFO
import com.company.NetSDK.NET_SIP_SERVER_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetNationalAccessConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetNationalAccessConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.StuChannelInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.StuSipServerInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 *
 * 获取国标接入参数
 */
object GetNationalAccessConfigHandler :
    BaseNetDeviceHandler<GetNationalAccessConfigRequestParamDTO, GetNationalAccessConfigResponseDataDTO>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_NATIONAL_ACCESS_CONFIG.apiName
    }

    override fun callApi(requestParam: GetNationalAccessConfigRequestParamDTO): BaseResponseDTO<GetNationalAccessConfigResponseDataDTO> {
        val rsp: BaseResponseDTO<NET_CFG_VSP_GAYS_SERVER_INFO?> =
            DeviceConfigApi.instance.getGaysServerInfo(requestParam.loginHandleLong, requestParam.channelNum)

        // A null data here ends the method with a default response, so the fallback below only
        // runs when the first call returned data but reported failure.
        val data: NET_CFG_VSP_GAYS_SERVER_INFO = rsp.data ?: return BaseResponseDTO()

        val responseDataDTO = GetNationalAccessConfigResponseDataDTO(stuSipServerInfos = ArrayList())

        if (rsp.success) {
            val serverNum: Int = data.nRetSipServerInfoNum
            // Only the first nRetSipServerInfoNum entries are read; with 2 returned servers,
            // indexes 0 and 1 become two entries in stuSipServerInfos.
            for (i in 0 until serverNum) {
                val stuSip: NET_SIP_SERVER_INFO = data.stuSipServerInfo[i]
                // The third argument sits where bEnable goes in the fallback below, and only an
                // emServerOption of 2 makes it true.
                val stuSipServerInfo = StuSipServerInfo(
                    stuSip.szDeviceId.trimBytesToString(),
                    stuSip.szDomain.trimBytesToString(),
                    stuSip.emServerOption == 2,
                    stuSip.szPassword.trimBytesToString(),
                    stuSip.bIsOnLine,
                    stuSip.szSipSvrId.trimBytesToString(),
                    stuSip.szSipSvrIp.trimBytesToString(),
                    stuSip.nSipSvrPort,
                    ArrayList()
                )
                val channelInfos: Array<NET_CHANNEL_INFO> = stuSip.pstuChannnelInfo
                // nRetChannelInfoNum bounds the read of pstuChannnelInfo, so array slots past that
                // count are ignored.
                for (p in 0 until stuSip.nRetChannelInfoNum) {
                    val stuChannelInfo = StuChannelInfo(channelInfos[p].nAlarmLevel, channelInfos[p].szID.trimBytesToString())
                    stuSipServerInfo.stuChannelInfos.add(stuChannelInfo)
                }
                // A server with no channels still gets one default StuChannelInfo, so
                // stuChannelInfos is never empty in the response.
                if (stuSipServerInfo.stuChannelInfos.size == 0) {
                    stuSipServerInfo.stuChannelInfos.add(StuChannelInfo())
                }
                responseDataDTO.stuSipServerInfos.add(stuSipServerInfo)
                // isMultiChannel is set only on this path, so the fallback leaves it at its default.
                responseDataDTO.isMultiChannel = true
            }
            // Success returns here whatever the server count; with zero servers the list is empty.
            return BaseResponseDTO(rsp.success, responseDataDTO)
        }

        val vspRsp: BaseResponseDTO<CFG_VSP_GAYS_INFO?> =
            DeviceConfigApi.instance.getVspGaysConfig(requestParam.loginHandleLong, requestParam.channelNum)

        // On success the single server is returned with vspRsp.success; on failure the method
        // drops to the final return with an empty list.
        if (vspRsp.success) {
            // Success without data still gives a default response.
            val vspData: CFG_VSP_GAYS_INFO = vspRsp.data ?: return BaseResponseDTO()

            // False is always passed for the online flag on this path; channel reading follows the
            // same pattern as above, bounded by nChannelSum.
            val stuChannelInfo = StuSipServerInfo(
                vspData.szDeviceId.trimBytesToString(),
                vspData.szDomain.trimBytesToString(),
                vspData.bEnable,
                vspData.szPassword.trimBytesToString(),
                false,
                vspData.szSipSvrId.trimBytesToString(),
                vspData.szSipSvrIp.trimBytesToString(),
                vspData.nSipSvrPort,
                ArrayList()
            )
            val channelInfos: Array<CFG_VSP_GAYS_CHANNEL_INFO> = vspData.stuChannelInfo
            for (i in 0 until vspData.nChannelSum) {
                val stuChannel = StuChannelInfo(channelInfos[i].nAlarmLevel, channelInfos[i].szId.trimBytesToString())
                stuChannelInfo.stuChannelInfos.add(stuChannel)
            }
            if (stuChannelInfo.stuChannelInfos.size == 0) {
                stuChannelInfo.stuChannelInfos.add(StuChannelInfo())
            }
            responseDataDTO.stuSipServerInfos.add(stuChannelInfo)
            return BaseResponseDTO(vspRsp.success, responseDataDTO)
        }
        // Reached only when both calls failed, so rsp.success is false here.
        return BaseResponseDTO(rsp.success, responseDataDTO)
    }

    override fun usesBatch(): Boolean {
        return true
    }
}
