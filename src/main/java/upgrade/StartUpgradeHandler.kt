/*
 * Starts an upgrade of a device from a login handle and a file, attaching the shared progress
 * observer first. It returns the upgrade handle that the send and stop handlers take as input.
 */
package upgrade

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.StartUpgradeRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.StartUpgradeResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.device.notify.UpgradeProgressObservable
import app.device.notify.UpgradeProgressObserver
import app.netsdk.DeviceConfigApi

object StartUpgradeHandler : BaseNetDeviceHandler<StartUpgradeRequestParamDTO, StartUpgradeResponseDataDTO>() {

    override fun getApiName(): String = NetDeviceApiEnum.START_UPGRADE.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: StartUpgradeRequestParamDTO): BaseResponseDTO<StartUpgradeResponseDataDTO> {
        // 注册升级进度监听
        UpgradeProgressObservable.addObserver(UpgradeProgressObserver.instance)
        // The observer is attached before startUpgrade, so it is in place when the upgrade begins;
        // StopUpgradeHandler detaches the same instance.
        val upgradeHandle = DeviceConfigApi.instance.startUpgrade(
            requestParam.loginHandleLong,
            requestParam.file,
        )

        // Success is set to true whatever handle comes back, so callers judge the outcome by
        // upgradeHandle.
        return BaseResponseDTO(
            success = true,
            data = StartUpgradeResponseDataDTO(upgradeHandle = upgradeHandle),
        )
    }
}
