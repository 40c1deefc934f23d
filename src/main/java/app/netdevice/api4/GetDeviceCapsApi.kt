/*
 * Queries a device's capability set over the session named by the request's login handle, and maps
 * the returned JSON into a TSGetDeviceCapsRespDataDto. fetchData makes one NetDeviceRpc call. If
 * the call fails or carries no data, it returns a default-constructed BaseResponseDTO. Otherwise
 * it fills three optional capability groups: common, protocolL1L2 and alarm.
 */
package app.netdevice.api4

import convert.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetDeviceCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取设备能力集
 */
object GetDeviceCapsApi :
    TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetDeviceCapsRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_GET_DEVICE_CAPS.apiName
    override fun isBatch(): Boolean = true

    /**
     * Each flag is read as an integer and passed through intToBoolean. A missing key yields false,
     * so callers cannot tell an absent capability from an unsupported one.
     */
    override fun fetchData(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetDeviceCapsRespDataDto> {
        val dto = TtlvApiModule.NetDeviceRpc.getDeviceCaps(requestParam.loginHandle)
        if (!dto.success) return BaseResponseDTO()
        // A successful call with null data is handled the same way as a failed call.
        val data = dto.data ?: return BaseResponseDTO()
        val result = TSGetDeviceCapsRespDataDto().apply {
            resultCode = data.get("result")?.asInt ?: 0
            // If a group object is absent from the response, its field on the result is left
            // untouched rather than set to all-false flags. For example, a reply holding only
            // common leaves protocolL1L2Caps and alarmCaps at whatever TSGetDeviceCapsRespDataDto
            // sets by default.
            data.get("common")?.asJsonObject?.let { common ->
                commonCaps = TSGetDeviceCapsRespDataDto.CommonCaps().apply {
                    supCpuInfo = common.get("cpuInfo")?.asInt?.intToBoolean() ?: false
                    supIPRoute = common.get("ipRoute")?.asInt?.intToBoolean() ?: false
                    supLinkAggregation = common.get("linkAggregation")?.asInt?.intToBoolean() ?: false
                    supMemoryInfo = common.get("memoryInfo")?.asInt?.intToBoolean() ?: false
                    supPoe = common.get("poe")?.asInt?.intToBoolean() ?: false
                    supPoePowerQuery = common.get("poePowerQuery")?.asInt?.intToBoolean() ?: false
                    supVlan = common.get("vlan")?.asInt?.intToBoolean() ?: false
                    supVlanInterface = common.get("vlanInterface")?.asInt?.intToBoolean() ?: false
                }
            }
            data.get("protocolL1L2")?.asJsonObject?.let { proto ->
                protocolL1L2Caps = TSGetDeviceCapsRespDataDto.ProtocolL1L2Caps().apply {
                    supStp = proto.get("STP")?.asInt?.intToBoolean() ?: false
                    supLoopDetection = proto.get("loopDetection")?.asInt?.intToBoolean() ?: false
                }
            }
            data.get("alarm")?.asJsonObject?.let { alarm ->
                alarmCaps = TSGetDeviceCapsRespDataDto.AlarmCaps().apply {
                    supPortCongestion = alarm.get("portCongestion")?.asInt?.intToBoolean() ?: false
                }
            }
        }
        return BaseResponseDTO(true, result)
    }
}
