/*
 * Sends upgrade data for an existing upgrade handle, and reports the result of the SDK call as the
 * only outcome.
 */
package device.upgrade

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.SendUpgradeReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.SendUpgradeResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

// 发送升级数据
object SendUpgradeApi : BaseNetDeviceApi<SendUpgradeReqParamDTO, SendUpgradeResDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.SEND_UPGRADE.apiName
    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: SendUpgradeReqParamDTO): BaseResponseDTO<SendUpgradeResDataDTO> {
        // The result from sendUpgrade becomes the success flag. The data is always an empty
        // SendUpgradeResDataDTO, so callers get nothing beyond success or failure.
        val result = NetSdkApiModule.sendUpgrade(requestParam.upgradeHandle)
        return BaseResponseDTO(result, SendUpgradeResDataDTO())
    }
}
