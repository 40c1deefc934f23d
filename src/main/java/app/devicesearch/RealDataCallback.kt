/*
 * Receives real-time stream data from the SDK and passes each chunk, tagged with its data type, to
 * the video preview observers.
 */
package app.devicesearch

import com.company.NetSDK.CB_fRealDataCallBackEx
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.video.VideoPreviewDO
import observer.VideoPreviewRegistry

/**
 * 实时码流回调
 */
object RealDataCallback : CB_fRealDataCallBackEx {

    override fun invoke(
        lRealHandle: Long,
        dwDataType: Int,
        pBuffer: ByteArray?,
        param: Int,
        dwUser: Int
    ) {
        VideoPreviewRegistry.notifyObservers(VideoPreviewDO(dwDataType, pBuffer))
    }
}
