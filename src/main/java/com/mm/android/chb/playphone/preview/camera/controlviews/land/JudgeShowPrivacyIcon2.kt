package com.mm.android.chb.playphone.preview.camera.controlviews.land

import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao
import com.mm.android.unifiedapimodule.ProviderManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only the first channel for deviceSn gets the stored camera status. With a null or empty list,
 * channelEntity and isPrivacyMode keep their old values.
 */
internal suspend fun PlayBottomControlViewHorNew.judgeShowPrivacyIcon2(
    isCurWindow: Boolean,
    msgType: String,
    deviceSn: String
) {
    // 获取channelEntity
    withContext(Dispatchers.IO){
        val channelDao =
            ChannelDao.getInstance(hostContext, ProviderManager.getAccountCustomProvider().getUsername(3))
        val channels = channelDao.getChannelListBySN(deviceSn)
        if(null != channels && channels.size > 0){
            channelEntity = channels[0]
            isPrivacyMode = "closeCamera" == msgType
            channelEntity!!.setCameraStatus(if(isPrivacyMode) "on" else "off")
            channelDao.updateChannel(channelEntity)
        }
    }

    // This runs after the IO block returns. Only the current window's icon changes, and it is
    // driven by msgType directly.
    if(isCurWindow){
        setPrivacyMode("closeCamera" == msgType)
    }
}
