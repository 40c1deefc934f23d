/*
 * Reads one page of port status entries: length and offset go to the RPC, and the reply's
 * curOffset, dataListLength, total and result, plus each dataList entry, are parsed into a
 * TSGetPortListRespDataDto. Each entry's packed linkState value is split into a function state and
 * a link state. Each negotiateRateDuplexOption value is split into duplex and rate fields, and
 * getBitLength supplies the link-state conversion. A failed or empty RPC reply gives a default
 * BaseResponseDTO, which TsApiBase.handleRequest reports as a failure.
 */
package app.netdevice.api4

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import convert.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortListReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortListRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSNegotiateRateDuplexOption
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取设备端口状态列表接口。
 */
object PortListApi : TsApiBase<TSGetPortListReqParamDto, TSGetPortListRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_GET_PORT_LIST.apiName

    override fun isBatch(): Boolean
        = true

    override fun fetchData(requestParam: TSGetPortListReqParamDto): BaseResponseDTO<TSGetPortListRespDataDto> {
        // 调用 SDK，传入 length / offset
        val rpcResp = TtlvApiModule.NetDeviceRpc.getPortList(
            requestParam.loginHandle,
            requestParam.length,
            requestParam.offset
        )
        if (!rpcResp.success) return BaseResponseDTO()

        val json = rpcResp.data ?: return BaseResponseDTO()

        val curOffset      = json.get("curOffset")?.asInt ?: 0
        val dataListLength = json.get("dataListLength")?.asInt ?: 0
        val total          = json.get("total")?.asInt ?: 0
        val resultCode     = json.get("result")?.asInt ?: 0

        // 逐条解析 dataList
        val dataList = json.getAsJsonArray("dataList")?.map { element ->
            val item = element as JsonObject

            // linkState 原始值：高 4 位为功能状态，低 4 位为连接状态
            val linkStateRaw = item.get("linkState")?.asInt ?: 0
            // The raw linkState is logged for each port before conversion and the derived
            // funcState after, under a fixed tag and not under getLogTag().
            Log.d("ApiTSGetPortListImpl", "portID:" + (item.get("portID")?.asInt ?: 0) + ",portState:$linkStateRaw")

            // 高 4 位换算为功能状态值
            val funcState = when ((linkStateRaw shr 4) and 0x0F) {
                // Only a high nibble with exactly one set bit maps to a nonzero state, and the
                // mapping is not in bit order (0x2 gives 3, 0x4 gives 2). For raw 0x24 the high
                // nibble is 2, so funcState is 3. A nibble with two bits set, such as 3, falls to
                // 0.
                0x1  -> 1
                0x2  -> 3
                0x4  -> 2
                0x8  -> 4
                else -> 0
            }
            Log.d("ApiTSGetPortListImpl", "portID:" + (item.get("portID")?.asInt ?: 0) + ",funcState:$funcState")

            // 取低 4 位做 bit-length 换算
            val linkState = getBitLength(linkStateRaw and 0x0F)

            // 协商速率/双工：每项低 2 位为双工选项，其余高位为协商速率选项
            val negotiateRateDuplexOption = (item.get("negotiateRateDuplexOption")?.asJsonArray ?: JsonArray())
                .map { optionElement ->
                    val optionValue = optionElement.asInt
                    // Example: an option value of 13 (0b1101) gives duplexOption 1 and
                    // negotiateRateOption 3. A missing array yields an empty option list.
                    TSNegotiateRateDuplexOption().apply {
                        duplexOption         = optionValue and 0b11
                        negotiateRateOption  = optionValue shr 2
                    }
                }

            TSGetPortInfo().apply {
                portID                 = item.get("portID")?.asInt ?: 0
                portType               = item.get("portType")?.asInt ?: 0
                subPortID              = item.get("subPortID")?.asInt ?: 0
                rxRate                 = item.get("rxRate")?.asInt ?: 0
                rxRateUnit             = item.get("rxRateUnit")?.asInt ?: 0
                rxUsage                = item.get("rxUsage")?.asInt ?: 0
                txRate                 = item.get("txRate")?.asInt ?: 0
                txRateUnit             = item.get("txRateUnit")?.asInt ?: 0
                txUsage                = item.get("txUsage")?.asInt ?: 0
                this.linkState         = linkState
                this.funcState         = funcState
                // Keys such as MediumType, portDescri and actualFlowContorlState are read exactly
                // as spelled here. Changing these strings to match the field names would leave
                // those fields at their defaults.
                mediumType             = item.get("MediumType")?.asInt ?: 0
                portNick               = item.get("portNick")?.asString ?: ""
                portDesc               = item.get("portDescri")?.asString ?: ""
                linkCfg                = item.get("linkCfg")?.asInt?.intToBoolean() ?: false
                actualEEEEnableState    = item.get("actualEEEEnableState")?.asInt?.intToBoolean() ?: false
                eeeEnableCfg           = item.get("eeeEnableCfg")?.asInt?.intToBoolean() ?: false
                actualFlowControlState = item.get("actualFlowContorlState")?.asInt?.intToBoolean() ?: false
                flowControlCfg         = item.get("flowControlCfg")?.asInt?.intToBoolean() ?: false
                actualNegotiateRate    = item.get("actualNegotiateRate")?.asInt ?: 0
                negotiateRateCfg       = item.get("negotiateRateCfg")?.asInt ?: 0
                actualDuplexMode       = item.get("actualDuplexMode")?.asInt ?: 0
                duplexModeCfg          = item.get("duplexModeCfg")?.asInt ?: 0
                this.negotiateRateDuplexOption = negotiateRateDuplexOption
            }
        } ?: emptyList()

        val data = TSGetPortListRespDataDto().apply {
            this.curOffset      = curOffset
            this.dataListLength = dataListLength
            this.dataList       = dataList
            this.total          = total
            this.resultCode     = resultCode
        }

        return BaseResponseDTO(true, data)
    }

    /**
     * 计算整数的位宽
     * 示例：getBitLength(0x0002) = 2，getBitLength(0x0008) = 4
     */
    private fun getBitLength(state: Int): Int {
        // Returns the position of the highest set bit, counted from 1, by halving until the value
        // reaches zero. For the low nibble of raw 0x24, state is 4, and 4→2→1→0 takes three steps,
        // so the result is 3. A nibble of 0x5 also gives 3 because lower bits are ignored. Inputs
        // here are 0 to 15, so results range from 0 to 4.
        if (state == 0) return 0
        var count = 0
        var temp  = state
        while (temp > 0) {
            temp  = temp / 2
            count += 1
        }
        return count
    }
}
