/*
 * Sends upgrade data for an upgrade already begun, identified by the handle that
 * StartUpgradeHandler returns. The boolean result of sendUpgrade becomes success, with an empty
 * DTO.
 */
package upgrade

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.SendUpgradeReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.SendUpgradeResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

/**
 * 发送升级数据。
 *
 * 说明：
 * - 本 handler 返回空的业务数据。
 */
object SendUpgradeHandler : BaseNetDeviceHandler<SendUpgradeReqParamDTO, SendUpgradeResDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.SEND_UPGRADE.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SendUpgradeReqParamDTO): BaseResponseDTO<SendUpgradeResDataDTO> {
        // The handle must come from an earlier start call; this handler neither logs in nor starts
        // anything itself.
        val success = DeviceConfigApi.instance.sendUpgrade(requestParam.upgradeHandle)
        return BaseResponseDTO(
            success = success,
            data = SendUpgradeResDataDTO(),
        )
    }
}
