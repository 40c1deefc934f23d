/*
 * Reads the device's interface-VLAN capability set through TtlvApiModule with only the login
 * handle and copies it into TSGetIFVlanCapsRespDataDto. Numeric limits default to 0 when absent.
 * Each support flag is read as an int, converted with intToBoolean, and defaults to false when its
 * key is missing.
 */
package app.netdevice.api4

import app.util2.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetIFVlanCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object GetIfVlanCapsApi: TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetIFVlanCapsRespDataDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_GET_IF_VLAN_CAPS.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun fetchData(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetIFVlanCapsRespDataDto> {
        val result = TtlvApiModule.getIfVlanCaps(requestParam.loginHandle)
        if (result.success.not()) {
            return BaseResponseDTO(
                success = false,
            )
        }
        // A failed call and a null payload both produce success = false with no data.
        val originData = result.data ?: return BaseResponseDTO(
            success = false,
        )
        val retData = TSGetIFVlanCapsRespDataDto().apply {
            // Key names keep the device's spelling, including the leading capitals in
            // IFVlanMaxNum, and a key whose case differs is treated as missing.
            iFVlanMaxNum = originData["IFVlanMaxNum"]?.asInt ?: 0
            // A missing limit reads as 0, which cannot be told apart from a device that reports 0.
            paginationGetMaxLenPerRequest = originData["paginationGetMaxLenPerRequest"]?.asInt ?: 0
            resultCode = originData["result"]?.asInt ?: 0
            supportDeleteIfVlan1 = originData["supportDeleteIfVlan1"]?.asInt?.intToBoolean() ?: false
            supportIfVlanDHCP = originData["supportIfVlanDHCP"]?.asInt?.intToBoolean() ?: false
            supportManagementVlan = originData["supportManagementVlan"]?.asInt?.intToBoolean() ?: false
            supportSetStaticIP = originData["supportSetStaticIP"]?.asInt?.intToBoolean() ?: false
            supportIfVlanDhcpServerCaps = originData["supportIfVlanDhcpServerCaps"]?.asInt?.intToBoolean() ?: false
        }
        return BaseResponseDTO(
            success = true,
            data = retData
        )
    }
}
