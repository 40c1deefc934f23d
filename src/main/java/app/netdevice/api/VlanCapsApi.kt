/*
 * Reads a device's VLAN capabilities through TslDeviceService.getVlanCaps, using the session's
 * loginHandle, and converts the JSON reply into a TSGetVlanCapsRespDataDto. execute checks the SDK
 * result and data first. It then fills the numeric limits, capability flags, vlanRange text and
 * result code field by field. The object is registered by its API name and reports usesBatch as
 * true.
 */
package app.netdevice.api

import app.netsdk.TslDeviceService
import app.util2.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetVlanCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object VlanCapsApi : BaseNetDeviceApi<BaseTTLVInSessionRequestParamDTO, TSGetVlanCapsRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_GET_VLAN_CAPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }


    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetVlanCapsRespDataDto> {
        val sdkResult = TslDeviceService.getVlanCaps(requestParam.loginHandle)
        if (!sdkResult.success) {
            return BaseResponseDTO()
        }

        val data = sdkResult.data ?: return BaseResponseDTO()

        // Numeric keys fall back to 0 and vlanRange to "". Each "support..." integer goes through
        // intToBoolean, and an absent key gives false.
        val result = TSGetVlanCapsRespDataDto()
        result.multiVlanSetMaxLenPerRequest = data.get("multiVlanSetMaxLenPerRequest")?.asInt ?: 0
        result.paginationGetMaxLenPerRequest = data.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
        // Device keys use the "support" prefix while DTO fields use "sup". A key added here must
        // be spelled as the device sends it, not as the field is named.
        result.supAccessMode = data.get("supportAccessMode")?.asInt?.intToBoolean() ?: false
        result.supBatchCreateVlan = data.get("supportBatchCreateVlan")?.asInt?.intToBoolean() ?: false
        result.supDeleteVlan1 = data.get("supportDeleteVlan1")?.asInt?.intToBoolean() ?: false
        result.supHybridMode = data.get("supportHybridMode")?.asInt?.intToBoolean() ?: false
        result.supManageVlan = data.get("supportManageVlan")?.asInt?.intToBoolean() ?: false
        result.supPvidSetNotExistVlan = data.get("supportPvidSetNotExistVlan")?.asInt?.intToBoolean() ?: false
        // The device spells these two keys with a lower-case "vlan", as in "Taggedvlan" and
        // "Untaggedvlan", unlike the DTO field names.
        result.supTaggedVlanSetNotExistVlan = data.get("supportTaggedvlanSetNotExistVlan")?.asInt?.intToBoolean() ?: false
        result.supTrunkMode = data.get("supportTrunkMode")?.asInt?.intToBoolean() ?: false
        result.supUntaggedVlanSetNotExistVlan = data.get("supportUntaggedvlanSetNotExistVlan")?.asInt?.intToBoolean() ?: false
        result.supVlanDescription = data.get("supportVlanDescription")?.asInt?.intToBoolean() ?: false
        result.vlanDescriptionLen = data.get("vlanDescriptionLen")?.asInt ?: 0
        result.vlanMaxNum = data.get("vlanMaxNum")?.asInt ?: 0
        result.vlanRange = data.get("vlanRange")?.asString ?: ""
        // The device's "result" key is stored in resultCode, separate from the success flag passed
        // to BaseResponseDTO.
        result.resultCode = data.get("result")?.asInt ?: 0


        return BaseResponseDTO(true, result)
    }




}
