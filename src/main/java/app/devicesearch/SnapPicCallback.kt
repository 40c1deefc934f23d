/*
 * Receives analysis callbacks from the SDK and, for the manual snapshot event only, packs the
 * picture bytes, event info and handle into a SnapPicInfoRawDO for snapshot observers.
 */
package app.devicesearch

import com.company.NetSDK.CB_fAnalyzerDataCallBack
import com.company.NetSDK.DEV_EVENT_SNAPMANUAL
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SnapPicInfoRawDO
import observer.SnapPicRegistry

/**
 * 图片信息回调
 */
object SnapPicCallback : CB_fAnalyzerDataCallBack {

    override fun invoke(
        lAnalyzerHandle: Long,
        dwAlarmType: Int,
        pAlarmInfo: Any?,
        pBuffer: ByteArray?,
        dwBufSize: Int,
        dwUser: Int,
        nSequence: Int
    ) {
        // Only the manual snapshot event carries a DEV_EVENT_SNAPMANUAL payload
        if (517 == dwAlarmType) {
            val snapPicInfoRawDO = SnapPicInfoRawDO()
            // The buffer is stored as given, including null, and dwBufSize is not used.
            snapPicInfoRawDO.picData = pBuffer
            snapPicInfoRawDO.eventInfo = pAlarmInfo as DEV_EVENT_SNAPMANUAL?
            snapPicInfoRawDO.attachHandle = lAnalyzerHandle
            SnapPicRegistry.notifyObservers(snapPicInfoRawDO)
        }
    }

}
