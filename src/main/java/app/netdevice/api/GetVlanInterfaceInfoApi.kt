/*
 * Reads one page of VLAN interface records from a device and turns the returned JSON into a
 * TSGetVlanInterfaceInfoRespData. The request's login handle, length and offset go to
 * TslDeviceService.getIFVlan. Each element of the reply's "IFInfo" array becomes a
 * TSVlanInterfaceInfo, with a default for every missing key. The reply also carries the list, its
 * size, the device's "total" and "result" values, and a curOffset taken from the last record. A
 * failed call or a reply without data gives an empty BaseResponseDTO with no error detail.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchGetReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetVlanInterfaceInfoRespData
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSVlanInterfaceInfo
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import app.util2.intToBoolean
import com.google.gson.JsonArray
import com.google.gson.JsonObject

object GetVlanInterfaceInfoApi :
    BaseNetApi<TSBatchGetReqParamDto, TSGetVlanInterfaceInfoRespData>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_GET_VLAN_INTERFACE_INFO.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: TSBatchGetReqParamDto): BaseResponseDTO<TSGetVlanInterfaceInfoRespData> {
        val resp: BaseResponseDTO<JsonObject> = TslDeviceService.getIFVlan(
            requestParam.loginHandle,
            requestParam.length,
            requestParam.offset
        )
        // Both failure checks return a default BaseResponseDTO, so the caller cannot tell a failed
        // call from a reply with no data.
        if (!resp.success) {
            return BaseResponseDTO()
        }
        val jsonObject: JsonObject = resp.data ?: return BaseResponseDTO()

        // A missing "total" or "result" key becomes 0, so a real 0 and an absent key look the
        // same. A key present with a JSON null value is not caught by the elvis operator, and
        // asInt would throw on it.
        val total =
            jsonObject.get("total")?.asInt
                ?: 0
        val result =
            jsonObject.get("result")?.asInt
                ?: 0

        // getAsJsonArray returns null when the key is absent, and that case becomes zero records.
        // A non-array value under "IFInfo" throws a ClassCastException.
        val itemIFInfoArray = jsonObject.getAsJsonArray("IFInfo") ?: JsonArray()
        val IFInfoList: MutableList<TSVlanInterfaceInfo> = ArrayList(itemIFInfoArray.size())
        for (element in itemIFInfoArray) {
            // Every array element must be a JSON object, or this cast throws and the whole page
            // fails.
            val itemIFInfo = element as JsonObject
            val usVlanID: Int =
                itemIFInfo.get("vlanID")?.asInt ?: 0
            val strIFName: String = itemIFInfo.get("IFName")?.asString ?: ""
            val usMTU: Int =
                itemIFInfo.get("MTU")?.asInt ?: 0
            // The device sends these flags as integers, which are turned into Booleans through
            // intToBoolean. A missing flag becomes false.
            val bDHCPEnable: Boolean = itemIFInfo.get("DHCPEnable")?.asInt?.intToBoolean() ?: false
            val bEnable: Boolean = itemIFInfo.get("enable")?.asInt?.intToBoolean() ?: false
            val ucState: Int =
                itemIFInfo.get("state")?.asInt ?: 0
            val strIPAddress: String = itemIFInfo.get("IPAddress")?.asString ?: ""
            val strNetmask: String = itemIFInfo.get("netMask")?.asString ?: ""
            val strDescription: String = itemIFInfo.get("description")?.asString ?: ""

            val interfaceInfo = TSVlanInterfaceInfo()
            interfaceInfo.vlanID = usVlanID
            interfaceInfo.ifName = strIFName
            interfaceInfo.mtu = usMTU
            interfaceInfo.dhcpEnable = bDHCPEnable
            interfaceInfo.enable = bEnable
            interfaceInfo.state = ucState
            interfaceInfo.ipAddress = strIPAddress
            interfaceInfo.netMask = strNetmask
            interfaceInfo.description = strDescription
            IFInfoList.add(interfaceInfo)
        }
        val dataListLength = IFInfoList.size

        // curOffset is the last record's vlanID, not a record count. For example, records with
        // vlanID 10, 20 and 35 give dataListLength 3 and curOffset 35. An empty list gives 0 for
        // both.
        val curOffset =
            if (dataListLength > 0) IFInfoList.get(dataListLength - 1).vlanID else 0

        val dataDto = TSGetVlanInterfaceInfoRespData()
        dataDto.dataListLength = dataListLength
        dataDto.curOffset = curOffset
        dataDto.dataList = IFInfoList
        dataDto.total = total
        // resultCode is the device's own "result" value, and it is stored even though the response
        // is marked successful.
        dataDto.resultCode = result
        return BaseResponseDTO(true, dataDto)
    }
}
