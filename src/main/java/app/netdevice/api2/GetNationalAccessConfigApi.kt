/*
 * Builds the SIP server list for a device channel's national access configuration by trying two
 * module reads in turn. handleRequest first calls getVspGaysServerInfo. If that call succeeds,
 * each returned server and its channels are copied into StuSipServerInfo and StuChannelInfo
 * entries. If it fails, getVspGaysConfig is read for the same login handle and channel number, and
 * its single server record is copied the same way. On both paths every server entry ends up with
 * at least one channel entry, because a default StuChannelInfo is added when the device reports
 * none.
 */
package app.netdevice.api2

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetNationalAccessConfigRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.GetNationalAccessConfigResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.StuChannelInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud.StuSipServerInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import app.bytes.trimBytesToString as toText

object GetNationalAccessConfigApi: BaseNetDeviceApi<GetNationalAccessConfigRequestParamDTO, GetNationalAccessConfigResponseDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_NATIONAL_ACCESS_CONFIG.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetNationalAccessConfigRequestParamDTO): BaseResponseDTO<GetNationalAccessConfigResponseDataDTO> {
        val result = NetSdkApiModule.getVspGaysServerInfo(
            loginHandle = requestParam.loginHandleLong,
            channelNum = requestParam.channelNum,
        )
        // A null payload from the first read ends the request at once with a default-constructed
        // response. The fallback read below therefore runs only when the first read returned data
        // but reported failure.
        if(result.data == null) {
            return BaseResponseDTO()
        }
        // This object is shared by both read paths. It starts with an empty server list, and that
        // empty list is what the last return sends when both reads fail.
        var resultData = GetNationalAccessConfigResponseDataDTO(
            stuSipServerInfos = mutableListOf(),
        )
        if(result.success) {
            // Only the first nRetSipServerInfoNum entries of stuSipServerInfo are read. For
            // example, a count of 2 copies indices 0 and 1 and ignores any later slots in the
            // array.
            for (index in 0 until result.data!!.nRetSipServerInfoNum) {
                val serverInfo =  result.data!!.stuSipServerInfo[index]
                // enable is true only when emServerOption equals 2, and registerStatus is taken
                // from bIsOnLine.
                val stuSipServerInfo = StuSipServerInfo(
                    deviceId = serverInfo.szDeviceId.toText(),
                    domain = serverInfo.szDomain.toText(),
                    enable = serverInfo.emServerOption == 2,
                    password = serverInfo.szPassword.toText(),
                    registerStatus = serverInfo.bIsOnLine,
                    sipSvrId = serverInfo.szSipSvrId.toText(),
                    sipSvrIp = serverInfo.szSipSvrIp.toText(),
                    sipSvrPort = serverInfo.nSipSvrPort,
                    stuChannelInfos = mutableListOf(),
                )

                val stuChannnelInfo = serverInfo.pstuChannnelInfo

                // The loop is bounded by nRetChannelInfoNum, not by the size of pstuChannnelInfo.
                // A count of 0 adds nothing and triggers the padding below.
                for (channelIndex in 0 until serverInfo.nRetChannelInfoNum) {
                    val info = StuChannelInfo(
                        alarmLevel = stuChannnelInfo[channelIndex].nAlarmLevel,
                        channelId = stuChannnelInfo[channelIndex].szID.toText(),
                    )
                    stuSipServerInfo.stuChannelInfos.add(info)
                }

                // 补一个空的数据
                if(stuSipServerInfo.stuChannelInfos.size == 0) {
                    stuSipServerInfo.stuChannelInfos.add(StuChannelInfo())
                }

                resultData.stuSipServerInfos.add(stuSipServerInfo)
                // isMultiChannel is set only on this path, once a server is added; the fallback path
                // leaves it at its default.
                resultData.isMultiChannel = true
            }

            return BaseResponseDTO(
                success = result.success,
                data = resultData,
            )
        }

        // 尝试读取 VSP GAYS 配置
        val vspConfig = NetSdkApiModule.getVspGaysConfig(
            loginHandle = requestParam.loginHandleLong,
            channelNum = requestParam.channelNum,
        )

        // If the fallback read succeeds but has no payload, the response is again
        // default-constructed rather than built from the empty resultData.
        if(vspConfig.success) {
            if(vspConfig.data == null) {
                return BaseResponseDTO()
            }
            val it = vspConfig.data!!
            // The config record gives no online flag, so registerStatus is fixed to false. enable
            // is copied directly from bEnable instead of being compared with an option value.
            val stuSipServerInfo = StuSipServerInfo(
                deviceId = it.szDeviceId.toText(),
                domain = it.szDomain.toText(),
                enable = it.bEnable,
                password = it.szPassword.toText(),
                registerStatus = false,
                sipSvrId = it.szSipSvrId.toText(),
                sipSvrIp = it.szSipSvrIp.toText(),
                sipSvrPort = it.nSipSvrPort,
                stuChannelInfos = mutableListOf(),
            )

            val stuChannelInfo = it.stuChannelInfo


            // nChannelSum sets how many stuChannelInfo entries are copied. Channel IDs come from
            // szId here, while the first path reads szID.
            for (channelIndex in 0 until it.nChannelSum) {
                val info = StuChannelInfo(
                    alarmLevel = stuChannelInfo[channelIndex].nAlarmLevel,
                    channelId = stuChannelInfo[channelIndex].szId.toText(),
                )
                stuSipServerInfo.stuChannelInfos.add(info)
            }

            // 补一个空的数据
            if(stuSipServerInfo.stuChannelInfos.size == 0) {
                stuSipServerInfo.stuChannelInfos.add(
                    StuChannelInfo()
                )
            }

            // This path adds exactly one server entry.
            resultData.stuSipServerInfos.add(stuSipServerInfo)

            return BaseResponseDTO(
                success = vspConfig.success,
                data = resultData,
            )
        }


        // This line is reached only when the first read returned data with success false and the
        // fallback also failed. The response therefore carries success false and a resultData
        // whose server list is empty.
        return BaseResponseDTO(
            success = result.success,
            data = resultData,
        )
    }

}
