/*
 * Queries a switch's VLAN capabilities with one session-scoped RPC and flattens the reply into a
 * TSGetVlanCapsRespDataDto holding limits, support flags, a range string and a result code. The
 * numeric limits stay Ints, each support flag is read as an Int and passed through intToBoolean,
 * and vlanRange stays the raw string the device sent, with no parsing here. As in the other APIs
 * here, a failed call or null data returns the no-argument BaseResponseDTO before any field is
 * read.
 */
package app.netdevice.api4

import convert.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetVlanCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取vlan能力
 */
internal object GetVlanCapsApi : TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetVlanCapsRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_GET_VLAN_CAPS.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(
        requestParam: BaseTTLVInSessionRequestParamDTO
    ): BaseResponseDTO<TSGetVlanCapsRespDataDto> {

        val result = TtlvApiModule.NetDeviceRpc.getVlanCaps(
            loginHandle = requestParam.loginHandle
        )

        if (!result.success) {
            return BaseResponseDTO()
        }

        val resultJson = result.data ?: run {
            return BaseResponseDTO()
        }

        // Every field is taken from its own key, so the order of these assignments does not
        // matter, and a reply with none of the keys still yields a filled object of zeros, false
        // values and an empty range.
        val res = TSGetVlanCapsRespDataDto()
        // 字段缺失时数值兜底为 0，能力开关兜底为 false
        res.multiVlanSetMaxLenPerRequest = resultJson.get("multiVlanSetMaxLenPerRequest")?.asInt ?: 0
        res.paginationGetMaxLenPerRequest = resultJson.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
        // The fallback to false applies only when the key is absent; a present value becomes
        // whatever intToBoolean returns for it.
        res.supAccessMode = resultJson.get("supportAccessMode")?.asInt?.intToBoolean() ?: false
        res.supBatchCreateVlan = resultJson.get("supportBatchCreateVlan")?.asInt?.intToBoolean() ?: false
        res.supDeleteVlan1 = resultJson.get("supportDeleteVlan1")?.asInt?.intToBoolean() ?: false
        res.supHybridMode = resultJson.get("supportHybridMode")?.asInt?.intToBoolean() ?: false
        res.supManageVlan = resultJson.get("supportManageVlan")?.asInt?.intToBoolean() ?: false
        res.supPvidSetNotExistVlan = resultJson.get("supportPvidSetNotExistVlan")?.asInt?.intToBoolean() ?: false
        // These keys spell "Taggedvlan" and "Untaggedvlan" with a lower-case v, unlike the
        // property names, and Gson key lookup is case-sensitive.
        res.supTaggedVlanSetNotExistVlan = resultJson.get("supportTaggedvlanSetNotExistVlan")?.asInt?.intToBoolean() ?: false
        res.supTrunkMode = resultJson.get("supportTrunkMode")?.asInt?.intToBoolean() ?: false
        res.supUntaggedVlanSetNotExistVlan = resultJson.get("supportUntaggedvlanSetNotExistVlan")?.asInt?.intToBoolean() ?: false
        res.supVlanDescription = resultJson.get("supportVlanDescription")?.asInt?.intToBoolean() ?: false
        res.vlanDescriptionLen = resultJson.get("vlanDescriptionLen")?.asInt ?: 0
        res.vlanMaxNum = resultJson.get("vlanMaxNum")?.asInt ?: 0
        // 字段取值兜底为 ""
        res.vlanRange = resultJson.get("vlanRange")?.asString ?: ""
        res.resultCode = resultJson.get("result")?.asInt ?: 0

        return BaseResponseDTO(true, res)
    }

}
