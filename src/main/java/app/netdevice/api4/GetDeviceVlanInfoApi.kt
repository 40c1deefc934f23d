/*
 * Fetches one page of VLAN records from the device via TtlvApiModule and turns the returned JSON
 * into TSGetDeviceVlanInfoRespData. A failed call or a missing payload gives a bare success =
 * false response. Otherwise the paging counters and each list entry are copied field by field,
 * with defaults for absent keys.
 */
package app.netdevice.api4

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDeviceVlanInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetDeviceVlanInfoRespData
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object GetDeviceVlanInfoApi: TsApiBase<TSBatchGetReqParamDto, TSGetDeviceVlanInfoRespData>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_GET_DEVICE_VLAN_INFO.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun fetchData(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetDeviceVlanInfoRespData> {
        // Length and offset are passed through unchanged.
        val result = TtlvApiModule.getDeviceVlanInfo(requestParam.loginHandle,requestParam.length,requestParam.offset)
        if (result.success.not()) {
            return BaseResponseDTO(
                success = false
            )
        }
        // A successful call with no payload is answered like a failed one, so callers cannot tell
        // the two apart.
        val originData = result.data ?: return BaseResponseDTO(
            success = false
        )
        val curOffset = originData["curOffset"]?.asInt ?: 0
        val dataListLength = originData["dataListLength"]?.asInt ?: 0
        val total = originData["total"]?.asInt ?: 0
        // The device's own result code is kept apart from the success flag, and a missing key
        // means 0.
        val resultCode = originData["result"]?.asInt ?: 0
        val dataList = originData.getAsJsonArray("dataList") ?: JsonArray()
        val mappedDataList = dataList.map {
            // Every dataList element must be a JSON object, otherwise this cast throws
            // ClassCastException.
            val singleData = it as JsonObject
            TSDeviceVlanInfo().apply {
                vlanID = singleData["vlanID"]?.asInt ?: 0
                vlanDescription = singleData["vlanDescription"]?.asString ?: ""
                // Example: {"vlanID":10} maps to vlanID 10, description "", and "--" for both port
                // lists.
                taggedPortList = singleData["taggedPortList"]?.asString ?: "--"
                untaggedPortList = singleData["untaggedPortList"]?.asString ?: "--"
            }
        }
        return BaseResponseDTO(
            success = true,
            data = TSGetDeviceVlanInfoRespData().apply {
                this.dataListLength = dataListLength
                this.curOffset = curOffset
                this.dataList = mappedDataList
                this.total = total
                this.resultCode = resultCode
            }
        )
    }
}
