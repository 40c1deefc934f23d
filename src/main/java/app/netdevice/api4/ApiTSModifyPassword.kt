package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.ModifyPasswordRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.FenriRiaEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSModifyPassword : TsApiBase<ModifyPasswordRequestParamDTO, TSBaseRespDataDto>() {
    override fun getLogTag(): String = FenriRiaEnum.TS_MODIFY_PASSWORD.apiName

    override fun isBatch(): Boolean = true

    /**
     * Sends the local address from getLocalIp along with the username and both passwords.
     */
    override fun fetchData(requestParam: ModifyPasswordRequestParamDTO): BaseResponseDTO<TSBaseRespDataDto> {
        val rpcResponse = TtlvApiModule.NetDeviceRpc.modifyPassword(
            loginHandle = requestParam.loginHandle,
            ip = getLocalIp(),
            username = requestParam.username,
            oldPassword = requestParam.oldPassword,
            newPassword = requestParam.newPassword,
        )
        // Success needs only a successful call and a non-null body. The body is never read, so
        // resultCode keeps its initial TSBaseRespDataDto value.
        if (!rpcResponse.success || rpcResponse.data == null) {
            return BaseResponseDTO()
        }
        val respData = TSBaseRespDataDto()
        return BaseResponseDTO(true, respData)
    }
}
