/*
 * Changes a user's password on a device through TslDeviceService.modifyUserPassword. The call
 * receives the login handle, the context from getApiContext(), the username and the old and new
 * passwords. A failed call or a reply without data gives an empty BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password.ModifyPasswordRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import com.google.gson.JsonObject

object ModifyPasswordApi :
    BaseNetApi<ModifyPasswordRequestParamDTO, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_MODIFY_PASSWORD.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun execute(requestParam: ModifyPasswordRequestParamDTO): BaseResponseDTO<TSBaseRespDataDto> {
        val resp: BaseResponseDTO<JsonObject> = TslDeviceService.modifyUserPassword(
            requestParam.loginHandle, getApiContext(), requestParam.username,
            requestParam.oldPassword, requestParam.newPassword
        )
        if (!resp.success) {
            return BaseResponseDTO()
        }
        // Only the presence of reply data is checked. None of its content is read, so the returned
        // TSBaseRespDataDto keeps its default resultCode.
        if (resp.data == null) {
            return BaseResponseDTO()
        }
        val data = TSBaseRespDataDto()
        return BaseResponseDTO(true, data)
    }
}
