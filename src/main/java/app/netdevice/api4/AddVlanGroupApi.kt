/*
 * Creates a group of VLANs on a device with one RPC that carries the session login handle, a
 * shared description and the VLAN group, and wraps the device's numeric result in a
 * TSBaseRespDataDto. The object supplies only the log tag, the batch flag and fetchData to
 * TsApiBase. A failed RPC or a missing payload returns the no-argument BaseResponseDTO instead of
 * the (true, res) form.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddVlanGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 批量创建Vlan
 */
internal object AddVlanGroupApi : TsApiBase<TSAddVlanGroupReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_ADD_VLAN_GROUP.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(
        requestParam: TSAddVlanGroupReqParamDto
    ): BaseResponseDTO<TSBaseRespDataDto> {

        val result = TtlvApiModule.NetDeviceRpc.addVlanGroup(
            loginHandle = requestParam.loginHandle,
            vlanDescription = requestParam.vlanDescription,
            vlanGroup = requestParam.vlanGroup
        )

        if (!result.success) {
            return BaseResponseDTO()
        }

        // Because run is inline, this return exits fetchData itself, not just the lambda.
        val resultJson = result.data ?: run {
            return BaseResponseDTO()
        }

        val res = TSBaseRespDataDto()
        // 字段缺失时 resultCode 兜底为 0
        res.resultCode = resultJson.get("result")?.asInt ?: 0

        return BaseResponseDTO(true, res)
    }

}
