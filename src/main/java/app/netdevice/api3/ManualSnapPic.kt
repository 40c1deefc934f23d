/*
 * Triggers a manual snapshot on one channel of a logged-in device through
 * DeviceConfigApi.snapManualShot. The SDK call's result is used directly as the success flag. The
 * response data DTO is always empty, so callers learn only whether the call reported success and
 * get no image content.
 */
package app.netdevice.api3

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.ManualSnapPicRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.ManualSnapPicResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object ManualSnapPic : BaseNetDeviceHandler<ManualSnapPicRequestParamDTO, ManualSnapPicResponseDataDTO>() {
    override fun usesBatch(): Boolean
        = true

    override fun getApiName() = NetDeviceApiEnum.MANUAL_SNAP_PIC.apiName

    override fun callApi(requestParam: ManualSnapPicRequestParamDTO): BaseResponseDTO<ManualSnapPicResponseDataDTO> {
        val apiRes = DeviceConfigApi.instance.snapManualShot(lLoginID = requestParam.loginHandleLong, nChannel = requestParam.channel)
        val resData = ManualSnapPicResponseDataDTO()
        val res = BaseResponseDTO(success = apiRes, data = resData)
        return res
    }

}
