/*
 * Begins an upgrade. It registers the shared progress observer, then asks the SDK to start
 * upgrading the login handle with the given file, and returns the resulting upgrade handle.
 * StopUpgradeApi removes the same observer.
 */
package device.upgrade

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.StartUpgradeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.StartUpgradeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import observer.UpgradeProgressObserver
import observer.UpgradeProgressRegistry

// 开始升级
object StartUpgradeApi : BaseNetDeviceApi<StartUpgradeRequestParamDTO, StartUpgradeResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.START_UPGRADE.apiName
    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: StartUpgradeRequestParamDTO): BaseResponseDTO<StartUpgradeResponseDataDTO> {
        // The observer is registered before the SDK call, so it is in place from the moment the
        // upgrade starts.
        UpgradeProgressRegistry.addObserver(UpgradeProgressObserver)
        val handle = NetSdkApiModule.startUpgrade(requestParam.loginHandleLong, requestParam.file)
        val data = StartUpgradeResponseDataDTO(handle)
        // Success is always true here, and the handle is the only outcome returned.
        return BaseResponseDTO(true, data)
    }
}
