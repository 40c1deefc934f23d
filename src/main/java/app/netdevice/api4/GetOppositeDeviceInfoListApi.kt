/*
 * Fetches one page of neighbouring-device records from the device via TtlvApiModule and maps them
 * into TSGetOppositeDeviceInfoListRespDataDto. It follows the same steps as the VLAN list fetch:
 * it passes the login handle, length and offset through, rejects a failed call or null payload
 * with a bare success = false, then copies the paging counters and maps each entry. Every
 * per-neighbour field is read as a string with an empty-string default.
 */
package app.netdevice.api4

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetOppositeDeviceInfoListRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSOppositeDeviceInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object GetOppositeDeviceInfoListApi: TsApiBase<TSBatchGetReqParamDto, TSGetOppositeDeviceInfoListRespDataDto>(){

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_GET_OPPOSITE_DEVICE_INFO_LIST.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun fetchData(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetOppositeDeviceInfoListRespDataDto> {
        // The argument order is handle, length, offset, and the page window is chosen entirely by
        // these request values.
        val result = TtlvApiModule.getOppositeDeviceInfoList(requestParam.loginHandle, requestParam.length, requestParam.offset)
        if (result.success.not()) {
            return BaseResponseDTO(
                 success = false
            )
        }
        val originData = result.data ?: return BaseResponseDTO(
            success = false
        )
        // curOffset, dataListLength and total come from the device rather than the request, so
        // they may differ from what was asked for, and each is 0 when absent.
        val curOffset =  originData["curOffset"]?.asInt ?: 0
        val dataListLength = originData["dataListLength"]?.asInt ?: 0
        val total = originData["total"]?.asInt ?: 0
        val resultCode = originData["result"]?.asInt ?: 0
        // A missing dataList gives an empty list rather than null, so dataList on the response is
        // always set when success is true.
        val dataList = originData.getAsJsonArray("dataList") ?: JsonArray()
        val mappedDataList = dataList.map {
            // Each element must be a JSON object, or the cast throws ClassCastException.
            val singleData = it as JsonObject
              TSOppositeDeviceInfo().apply {
                localPortDesc = singleData["localPortDesc"]?.asString ?: ""
                  remoteChassisID = singleData["remoteChassisID"]?.asString ?: ""
                  remoteCustomDeviceType = singleData["remoteCustomDeviceType"]?.asString ?: ""
                  remoteDeviceClass = singleData["remoteDeviceClass"]?.asString?: ""
                  remoteDeviceName = singleData["remoteDeviceName"]?.asString ?: ""
                  remoteDeviceSubClass = singleData["remoteDeviceSubClass"]?.asString ?: ""
                  remoteIPAddr = singleData["remoteIPAddr"]?.asString ?: ""
                  remoteMacAddr = singleData["remoteMacAddr"]?.asString ?: ""
                  remotePortDesc = singleData["remotePortDesc"]?.asString ?: ""
                  remoteSN = singleData["remoteSN"]?.asString ?: ""
             }
        }
        return BaseResponseDTO(
            success = true,
            data = TSGetOppositeDeviceInfoListRespDataDto().apply {
                this.dataListLength = dataListLength
                this.curOffset = curOffset
                this.dataList = mappedDataList
                this.total = total
                this.resultCode = resultCode
            }
        )
    }
}
