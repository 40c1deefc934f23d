/*
 * Reads one page of port status through TslDeviceService.getPortInfo, keyed by the request's login
 * handle, length and offset, and maps the returned JSON into a TSGetPortListRespDataDto. Each
 * dataList entry becomes a TSGetPortInfo. The raw linkState word is split in two: its upper nibble
 * picks a funcState code, and the bit length of its lower nibble is stored as linkState. Each
 * negotiateRateDuplexOption integer is also split into duplex and rate parts. Paging fields pass
 * through unchanged, and missing keys fall back to 0, an empty string, false or an empty list.
 */
package app.netdevice.api

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortListReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortListRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSNegotiateRateDuplexOption
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import app.util2.intToBoolean
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object PortListApi : BaseNetDeviceApi<TSGetPortListReqParamDto, TSGetPortListRespDataDto>() {

    /**
     * Counts binary digits up to the highest set bit by halving, so 4 (binary 100) gives 3 and 1
     * gives 1. Zero or negative input gives 0, and the one caller masks with 0x0F, which keeps the
     * result within 0 to 4.
     */
    private fun bitLength(state: Int): Int {
        if (state == 0) return 0
        var temp = state
        var count = 0
        while (temp > 0) {
            count++
            temp /= 2
        }
        return count
    }

    override fun getApiName(): String
        = NetDeviceApiEnum.TS_GET_PORT_LIST.apiName
    override fun usesBatch(): Boolean {
        return true
    }
    override fun execute(requestParam: TSGetPortListReqParamDto): BaseResponseDTO<TSGetPortListRespDataDto> {

        val result = TslDeviceService.getPortInfo(
            requestParam.loginHandle,
            requestParam.length,
            requestParam.offset
        )
        // An unsuccessful call and a successful one without data both return a BaseResponseDTO
        // built with no arguments, so callers cannot tell the two apart.
        if (result.success) {
            val data = result.data
            if (data == null) {
                return BaseResponseDTO()
            } else {
                // Paging counters are copied from the device, not recomputed, so dataListLength is
                // never checked against the size of dataList.
                val curOffset = data["curOffset"]?.asInt ?: 0
                val dataListLength = data["dataListLength"]?.asInt ?: 0
                val total = data["total"]?.asInt ?: 0
                val resultCode = data["result"]?.asInt ?: 0
                val dataList = data.getAsJsonArray("dataList") ?: JsonArray()
                // Each element must be a JSON object, or the cast throws ClassCastException and
                // the whole page fails; the output keeps the device's order.
                val portInfoList = dataList.map { portInfoElement ->
                    val portInfo = portInfoElement as JsonObject
                    val portID = portInfo["portID"]?.asInt ?: 0
                    val portType = portInfo["portType"]?.asInt ?: 0
                    val subPortID = portInfo["subPortID"]?.asInt ?: 0
                    // Keys such as MediumType, portDescri and actualFlowContorlState must match
                    // the device JSON exactly, or the field silently takes its default.
                    val mediumType = portInfo["MediumType"]?.asInt ?: 0
                    val state = portInfo["linkState"]?.asInt ?: 0

                    Log.d("ApiTSGetPortListImpl", "portID:$portID,portState:$state")

                    // Only a single set bit in the upper nibble yields a code, and the codes are
                    // not in bit order: 0x1 gives 1, 0x2 gives 3, 0x4 gives 2, 0x8 gives 4, and
                    // anything else gives 0. For linkState 0x23 the upper nibble is 0x2, so
                    // funcState is 3.
                    val funcState = when ((state shr 4) and 0x0F) {
                        0x01-> 1
                        0x02 -> 3
                        0x04 -> 2
                        0x08 -> 4
                        else -> 0
                    }

                    Log.d("ApiTSGetPortListImpl", "portID:$portID,funcState:$funcState")

                    // Continuing with 0x23, the lower nibble 0x3 (binary 11) gives 2, which
                    // becomes linkState; the raw state word itself is only logged.
                    val linklength = bitLength(state and 0x0F)

                    val rxRate = portInfo["rxRate"]?.asInt ?: 0
                    val rxRateUnit = portInfo["rxRateUnit"]?.asInt ?: 0
                    val rxUsage = portInfo["rxUsage"]?.asInt ?: 0
                    val txRate = portInfo["txRate"]?.asInt ?: 0
                    val txRateUnit = portInfo["txRateUnit"]?.asInt ?: 0
                    val txUsage = portInfo["txUsage"]?.asInt ?: 0

                    val portNick = portInfo["portNick"]?.asString ?: ""
                    val portDesc = portInfo["portDescri"]?.asString ?: ""
                    val linkCfg = portInfo["linkCfg"]?.asInt?.intToBoolean() ?:false
                    val actualEEEEnableState = portInfo["actualEEEEnableState"]?.asInt?.intToBoolean() ?: false
                    val eeeEnableCfg = portInfo["eeeEnableCfg"]?.asInt?.intToBoolean() ?: false
                    val actualFlowControlState = portInfo["actualFlowContorlState"]?.asInt?.intToBoolean() ?: false
                    val flowControlCfg = portInfo["flowControlCfg"]?.asInt?.intToBoolean() ?: false
                    val actualNegotiateRate = portInfo["actualNegotiateRate"]?.asInt ?: 0
                    val negotiateRateCfg = portInfo["negotiateRateCfg"]?.asInt?:0
                    val actualDuplexMode = portInfo["actualDuplexMode"]?.asInt ?: 0
                    val duplexModeCfg = portInfo["duplexModeCfg"]?.asInt?:0

                    val negotiateRateDuplexOptionJsonArray =
                        portInfo["negotiateRateDuplexOption"]?.asJsonArray ?: JsonArray()

                    // Low two bits hold the duplex option, the rest the negotiated rate option
                    val negotiateRateDuplexOptions =
                        negotiateRateDuplexOptionJsonArray.map { jsonElement ->
                            val negotiateRateDuplexOptionInt=jsonElement.asInt
                            // For a raw option of 13 (binary 1101), duplexOption is 1 and
                            // negotiateRateOption is 3.
                            TSNegotiateRateDuplexOption().apply {
                                duplexOption = negotiateRateDuplexOptionInt and 0x03
                                negotiateRateOption = negotiateRateDuplexOptionInt shr 2
                            }
                        }

                    // linkState takes the derived bit length rather than the raw value, while the
                    // other fields are copied one to one.
                    TSGetPortInfo().apply {
                        this.portID = portID
                        this.portType = portType
                        this.subPortID = subPortID
                        this.rxRate = rxRate
                        this.rxRateUnit = rxRateUnit
                        this.rxUsage = rxUsage
                        this.txRate = txRate
                        this.txRateUnit = txRateUnit
                        this.txUsage = txUsage
                        this.linkState = linklength
                        this.funcState = funcState
                        this.mediumType = mediumType
                        this.portNick = portNick
                        this.portDesc = portDesc
                        this.linkCfg=linkCfg
                        this.actualEEEEnableState=actualEEEEnableState
                        this.eeeEnableCfg=eeeEnableCfg
                        this.actualFlowControlState=actualFlowControlState
                        this.flowControlCfg=flowControlCfg
                        this.actualNegotiateRate=actualNegotiateRate
                        this.negotiateRateCfg=negotiateRateCfg
                        this.actualDuplexMode=actualDuplexMode
                        this.duplexModeCfg=duplexModeCfg
                        this.negotiateRateDuplexOption=negotiateRateDuplexOptions
                    }
                }
                val response = TSGetPortListRespDataDto().apply {
                    this.curOffset = curOffset
                    this.dataListLength = dataListLength
                    this.dataList = portInfoList
                    this.total = total
                    this.resultCode = resultCode
                }
                return BaseResponseDTO(true, response)
            }
        } else {
            return BaseResponseDTO()
        }
    }
}
