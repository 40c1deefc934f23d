package com.mm.android.chb.playphone.preview.camera.controlviews.land

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Apply new status to privacy mode.
 */
internal suspend fun applyPrivacyState(isCurWindow: Boolean, pbcvhn: PlayBottomControlViewHorNew, msgType: String?, deviceSn: String) {
    // Database reads and writes run on the IO dispatcher. The view update below runs only after
    // they finish.
    withContext(Dispatchers.IO) {
        val channelDao = ChannelDao.getInstance(pbcvhn.appContext,
                ProviderManager.getAccountCustomProvider().getUsername(3))
        channelDao.getChannelListBySN(deviceSn)?.let {

            if (it.size > 0) {
                pbcvhn.cloudChannel = it[0]
                // A null or unknown msgType counts as camera not closed.
                pbcvhn.isCameraClosed = "closeCamera" == msgType
                pbcvhn.cloudChannel!!.cameraStatus =
                    if (pbcvhn.isCameraClosed) "on" else "off"
                channelDao.updateChannel(pbcvhn.cloudChannel)
            }
        }
    }
    // Other windows still get the stored status, but only the current window changes its view.
    if (isCurWindow) {
        pbcvhn.setPrivacyMode("closeCamera" == msgType)
    }
}
