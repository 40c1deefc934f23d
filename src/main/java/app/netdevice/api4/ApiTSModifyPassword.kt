/*
 * Changes a user's password on the device. The username and the old and new passwords from the
 * request are sent through TtlvApiModule.NetDeviceRpc.modifyPassword, together with the login
 * handle and the address from getLocalIp(). The reply's result field becomes resultCode of a
 * TSBaseRespDataDto, and no password is printed here.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.ModifyPasswordRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSModifyPassword : TsApiBase<ModifyPasswordRequestParamDTO, TSBaseRespDataDto>() {
    override fun getLogTag(): String = NetDeviceApiEnum.TS_MODIFY_PASSWORD.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: ModifyPasswordRequestParamDTO): BaseResponseDTO<TSBaseRespDataDto> {
        val rpcResponse = TtlvApiModule.NetDeviceRpc.modifyPassword(
            loginHandle = requestParam.loginHandle,
            ip = getLocalIp(),
            username = requestParam.username,
            oldPassword = requestParam.oldPassword,
            newPassword = requestParam.newPassword,
        )
        // The body's result (a wrong old password, a weak new one) is checked by TsApiBase.
        val body = rpcResponse.data
        // Failure and a missing body are handled together, and both give a default-constructed
        // BaseResponseDTO; any body that is present yields BaseResponseDTO(true, ...), with
        // resultCode 0 when result is absent.
        if (!rpcResponse.success || body == null) {
            return BaseResponseDTO()
        }
        val respData = TSBaseRespDataDto().apply { resultCode = body.get("result")?.asInt ?: 0 }
        return BaseResponseDTO(true, respData)
    }
}
