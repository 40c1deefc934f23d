package com.mm.android.chb.playphone.preview.camera.controlviews.land

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.unifiedapimodule.ProviderManager

/** Stores the device's first cached channel on the view and reports whether its camera status is "on". */
suspend fun isChannelOnline(controlView: PlayBottomControlViewHorNew): Boolean {
    val channelDao: ChannelDao = ChannelDao.getInstance(
        PlayBottomControlViewHorNew.getHostContext(controlView),
        ProviderManager.getAccountCustomProvider().getUsername(3)
    )
    // sn is null when the view has no device or no cloudDevice, and it is passed on unchanged.
    val sn = PlayBottomControlViewHorNew.getDevice(controlView)?.cloudDevice?.sn
    val channelEntityList =
        channelDao.getChannelListBySN(sn)

    // A null or empty list returns false and leaves the stored channel entity as it was.
    if (channelEntityList != null && channelEntityList.size > 0) {
        PlayBottomControlViewHorNew.setChannelEntity(controlView,channelEntityList[0])
        // Only the first cached channel counts. The match is exact and case-sensitive, so a null
        // status gives false.
        return "on" == PlayBottomControlViewHorNew.getChannelEntity(controlView)?.cameraStatus
    }
    return false
}
