/*
 * Ends an upgrade by unregistering the progress observer that StartUpgradeApi added, then stopping
 * the SDK upgrade for the handle and reporting the stop call's result.
 */
package device.upgrade

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.StopUpgradeReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.StopUpgradeResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import observer.UpgradeProgressObserver
import observer.UpgradeProgressRegistry

// 停止升级数据
object StopUpgradeApi : BaseNetDeviceApi<StopUpgradeReqParamDTO, StopUpgradeResDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.STOP_UPGRADE.apiName
    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: StopUpgradeReqParamDTO): BaseResponseDTO<StopUpgradeResDataDTO> {
        // The observer is removed first, so the registry no longer routes progress to it even if
        // stopUpgrade reports failure.
        UpgradeProgressRegistry.removeObserver(UpgradeProgressObserver)
        val result = NetSdkApiModule.stopUpgrade(requestParam.upgradeHandle)
        // The data is an empty StopUpgradeResDataDTO, so only the success flag carries
        // information.
        return BaseResponseDTO(result, StopUpgradeResDataDTO())
    }
}
