/*
 * Wraps each snapshot callback's channel number and picture data in a SnapPicInfoWrapperDTO and
 * sends it as JSON over RealLoadPicDataEventChannel on the main thread.
 */
package observer

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.RealLoadPicDataEventChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SnapPicInfoRawDO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SnapPicInfoWrapperDTO

/**
 * 多个设备的多路抓拍图片回调通知器观察者
 */
object SnapPicObserver : Observer2<SnapPicInfoRawDO> {

    override fun getObserverId(): String {
        return "SnapPicDataFlutterObserver"
    }

    override fun update(data: SnapPicInfoRawDO) {
        // 通知 Flutter 侧抓拍图片回调
        val snapPicInfoDTO = SnapPicInfoWrapperDTO(
            data.eventInfo?.nChannelID ?: 0, data.picData
        )
        // Posting to the main looper moves the send off the caller's thread; the wrapper is
        // serialized when the posted block runs.
        Handler(Looper.getMainLooper()).post {
            RealLoadPicDataEventChannel.send(Gson().toJson(snapPicInfoDTO))
        }
    }

}
