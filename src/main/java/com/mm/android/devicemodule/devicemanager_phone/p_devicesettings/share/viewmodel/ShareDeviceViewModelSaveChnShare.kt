/*
 * Moves saveChnShareRequest onto the IO dispatcher. The channel lists to add and to delete pass
 * through unchanged, nulls included, and the outcome arrives through the UI state rather than as a
 * return value.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.talberel.autonet.dhcorecommon.bean.SaveChnShareParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareDeviceViewModel.saveChnShare(
    targetOpenUserId: String,
    deviceId: String,
    channelShareList: List<SaveChnShareParam.ChannelShareListBean>?,
    delChannelIdList: List<SaveChnShareParam.DelChannelShareListBean>?
) {
    withContext(Dispatchers.IO){
        saveChnShareRequest(targetOpenUserId, deviceId, channelShareList, delChannelIdList)
    }
}
