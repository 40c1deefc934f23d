/*
 * Starts a real-time preview on one channel and registers an observer keyed to the requesting
 * device. The play handle from DeviceConfigApi.startRealPlay decides the outcome. A non-zero
 * handle adds a StartPreviewMacKey observer to VideoPreviewObservable and marks the response
 * successful, while 0 skips registration and reports failure. The handle is returned as a string
 * in both cases.
 */
package app.netdevice.handlers

import api.core.BaseNetDeviceHandler
import app.device.notify.VideoPreviewObservable
import app.device.notify.VideoPreviewObserver
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.StartPreviewRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av.StartPreviewResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 启动预览。
 */
object StartPreviewApi
    : BaseNetDeviceHandler<
        StartPreviewRequestParamDTO,
        StartPreviewResponseDataDTO
        >() {
    override fun getApiName() = NetDeviceApiEnum.START_PREVIEW.apiName

    override fun usesBatch() = true

    override fun callApi(requestParam: StartPreviewRequestParamDTO)
            : BaseResponseDTO<StartPreviewResponseDataDTO> {
        val playHandleLong = DeviceConfigApi.startRealPlay(
            requestParam.loginHandleLong,
            requestParam.channel,
            2
        )
        // A handle of 0L means the preview did not start, so the device's frame observer is added
        // only for a non-zero handle.
        if (playHandleLong != 0L) {
            VideoPreviewObservable
                .addObserver(StartPreviewMacKey(requestParam))
        }
        val retData = StartPreviewResponseDataDTO().apply {
            // The handle is turned into a string even when it is 0, so a failed start returns
            // previewHandle "0".
            previewHandle = "$playHandleLong"
        }
        return BaseResponseDTO(
            (playHandleLong != 0L),
            retData
        )
    }

    // The observer is identified by the request's deviceMac, so each registration is keyed to the
    // device that asked for the preview rather than to the play handle.
    class StartPreviewMacKey(private val requestParam: StartPreviewRequestParamDTO)
        : VideoPreviewObserver() {
        override fun getObserverId(): String {
            return requestParam.deviceMac
        }
    }
}
