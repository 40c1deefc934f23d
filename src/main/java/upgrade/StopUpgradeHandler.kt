/*
 * Ends an upgrade by detaching the progress observer that StartUpgradeHandler attached, then
 * stopping the upgrade by its handle. The boolean result is reported as success.
 */
package upgrade

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.StopUpgradeReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade.StopUpgradeResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.device.notify.UpgradeProgressObservable
import app.device.notify.UpgradeProgressObserver
import app.netsdk.DeviceConfigApi

object StopUpgradeHandler : BaseNetDeviceHandler<StopUpgradeReqParamDTO, StopUpgradeResDataDTO>()  {
    override fun getApiName(): String = NetDeviceApiEnum.STOP_UPGRADE.apiName

    override fun usesBatch(): Boolean = true

    /**
     * The observer is removed before the stop call and regardless of its result, so it stops
     * receiving progress even if stopUpgrade returns false.
     */
    override fun callApi(requestParam: StopUpgradeReqParamDTO): BaseResponseDTO<StopUpgradeResDataDTO> {
        // 停止升级监听
        UpgradeProgressObservable.removeObserver(UpgradeProgressObserver.instance)
        // 调用底层API停止升级
        val success = DeviceConfigApi.instance.stopUpgrade(requestParam.upgradeHandle)
        // Data is an empty DTO; only the success flag carries meaning.
        return BaseResponseDTO(
            success = success,
            data = StopUpgradeResDataDTO()
        )
    }
}
