/*
 * Wraps each raw snapshot as a channel ID plus picture data. It posts the wrapper to the main
 * thread, where it is serialized with Gson and sent on the snap picture channel.
 */
package app.device.notify

import android.os.Handler
import android.os.Looper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.SnapPicChannel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SnapPicInfoRawDO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SnapPicInfoWrapperDTO
import com.google.gson.Gson

object SnapPicObserver : Observer2<SnapPicInfoRawDO> {

    override fun update(data: SnapPicInfoRawDO) {
        val info = data.getEventInfo()
        // If the event info is missing, the channel ID is 0.
        val snapPicInfo = SnapPicInfoWrapperDTO(info?.nChannelID ?: 0, data.getPicData())
        // A new main-looper Handler is created on each update. The send runs later on the main
        // thread, after the observable's lock has been released.
        Handler(Looper.getMainLooper()).post { postSnapPicInfo(snapPicInfo) }
    }

    private fun postSnapPicInfo(info: SnapPicInfoWrapperDTO) {
        SnapPicChannel.eventHandler.sendEvent(Gson().toJson(info))
    }


    /**
     * The ID is fixed, so registering this observer again replaces the earlier entry.
     */
    override fun getObserverId(): String {
        return "SnapPicDataFlutterObserver"
    }

}
