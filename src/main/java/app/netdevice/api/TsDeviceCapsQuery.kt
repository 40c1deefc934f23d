/*
 * Queries a device's capability flags through TslDeviceService.getDeviceCaps and converts them
 * into a TSGetDeviceCapsRespDataDto. The reply is read as a result code plus three optional
 * sections: common, protocolL1L2 and alarm. Each section that is present becomes its own nested
 * caps object. Each integer entry in it is passed through intToBoolean, and a missing entry
 * becomes false. A failed call or null data gives success false with no data.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetDeviceCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import app.util2.intToBoolean

object TsDeviceCapsQuery :
    BaseNetApi<BaseTTLVInSessionRequestParamDTO, TSGetDeviceCapsRespDataDto>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_GET_DEVICE_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true

    }

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetDeviceCapsRespDataDto> {

        val response = TslDeviceService.getDeviceCaps(requestParam.loginHandle)

        return if (response.success) {
            response.data?.let { data ->

                BaseResponseDTO(
                    success = true, data = TSGetDeviceCapsRespDataDto().apply {
                        // The device's result code is passed through unchanged, and success stays
                        // true whatever its value; a missing result reads as 0.
                        this.resultCode = data.get("result")?.asInt ?: 0

                        // asJsonObject throws if common holds anything other than an object, so
                        // only a missing section is tolerated.
                        val commonCaps = data.get("common")?.asJsonObject
                        // When the section is absent, this.commonCaps is never assigned. A caller
                        // therefore sees a missing section differently from a CommonCaps whose
                        // flags are all false.
                        if (commonCaps != null) {
                            this.commonCaps = TSGetDeviceCapsRespDataDto.CommonCaps().apply {
                                // Each flag chains get, asInt and intToBoolean. A missing key
                                // stops the chain at null and the elvis gives false. For example,
                                // {"vlan":1} sets supVlan from intToBoolean(1) and leaves the
                                // other seven flags false.
                                this.supCpuInfo =
                                    commonCaps.get("cpuInfo")?.asInt?.intToBoolean() ?: false
                                this.supIPRoute =
                                    commonCaps.get("ipRoute")?.asInt?.intToBoolean() ?: false
                                this.supLinkAggregation =
                                    commonCaps.get("linkAggregation")?.asInt?.intToBoolean()
                                        ?: false
                                this.supMemoryInfo =
                                    commonCaps.get("memoryInfo")?.asInt?.intToBoolean() ?: false
                                this.supPoe = commonCaps.get("poe")?.asInt?.intToBoolean() ?: false
                                this.supPoePowerQuery =
                                    commonCaps.get("poePowerQuery")?.asInt?.intToBoolean() ?: false
                                this.supVlan =
                                    commonCaps.get("vlan")?.asInt?.intToBoolean() ?: false
                                this.supVlanInterface =
                                    commonCaps.get("vlanInterface")?.asInt?.intToBoolean()
                                        ?: false
                            }
                        }

                        val protocolL1L2Caps = data.get("protocolL1L2")?.asJsonObject
                        if (protocolL1L2Caps != null) {
                            this.protocolL1L2Caps =
                                TSGetDeviceCapsRespDataDto.ProtocolL1L2Caps().apply {
                                    // The reply uses the upper-case key "STP" here, unlike the
                                    // camel-case keys around it, so the lookup must match that
                                    // spelling.
                                    this.supStp = protocolL1L2Caps.get("STP")?.asInt?.intToBoolean()
                                        ?: false
                                    this.supLoopDetection =
                                        protocolL1L2Caps.get("loopDetection")?.asInt?.intToBoolean()
                                            ?: false
                                }
                        }

                        // The alarm section follows the same pattern with a single flag, and its
                        // absence leaves alarmCaps unassigned.
                        val alarmCaps=data.get("alarm")?.asJsonObject
                        if (alarmCaps!=null){
                            this.alarmCaps=TSGetDeviceCapsRespDataDto.AlarmCaps().apply {
                                this.supPortCongestion=alarmCaps!!.get("portCongestion")?.asInt?.intToBoolean()?:false
                            }
                        }
                    })
            } ?: BaseResponseDTO<TSGetDeviceCapsRespDataDto>(success = false)
        } else {
            BaseResponseDTO<TSGetDeviceCapsRespDataDto>(success = false)
        }
    }
}
