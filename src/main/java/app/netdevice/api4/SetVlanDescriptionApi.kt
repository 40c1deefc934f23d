/*
 * Sends a list of VLAN descriptions to the device through TtlvApiModule and reports back only the
 * device's result code, in TSBaseRespDataDto.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetVlanDescriptionReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object SetVlanDescriptionApi: TsApiBase<TSSetVlanDescriptionReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_SET_VLAN_DESCRIPTION.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun fetchData(requestParam: TSSetVlanDescriptionReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        // The description list is passed through unchanged, with no checks here on size,
        // duplicates or text.
        val result = TtlvApiModule.setVlanDescription(requestParam.loginHandle, requestParam.vlanDescriptionInfoList)
        if (result.success.not()) {
            return BaseResponseDTO(
                success = false,
            )
        }
        val originData = result.data ?: return BaseResponseDTO(
            success = false,
        )
        val retData = TSBaseRespDataDto().apply {
            // success = true means only that the call returned a payload. Whether the device
            // accepted the change is shown only by resultCode, which is 0 when the key is absent.
            resultCode = originData["result"]?.asInt ?: 0
        }
        return BaseResponseDTO(
            success = true,
            data = retData
        )
    }
}
