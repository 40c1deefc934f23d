package com.mm.android.chb.playphone.preview.camera.controlviews.land

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.unifiedapimodule.ProviderManager

/**
 * 从数据库读取当前设备的通道，判断其摄像头状态是否为 on
 */
internal suspend fun isCameraOnInCloud(pbcvhn: PlayBottomControlViewHorNew): Boolean {
    // Only the first channel stored for the serial counts. It is also cached in cloudChannel.
    ChannelDao.getInstance(pbcvhn.appContext,
            ProviderManager.getAccountCustomProvider().getUsername(3))
            .getChannelListBySN(pbcvhn.currentDevice?.cloudDevice?.sn)?.let {
                // A null or empty channel list returns false and leaves cloudChannel unchanged.
                if (it.size > 0) {
                    pbcvhn.cloudChannel = it[0]
                    return "on" == pbcvhn.cloudChannel?.cameraStatus
                }
            }

    return false
}
