/*
 * Saves channel sharing for a target user on a device, using the IO dispatcher. Channels to share
 * and channels to remove go out in one call, and the result is published as SaveChnShareSuccess.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import com.talberel.autonet.dhcorecommon.bean.SaveChnShareParam
import com.mm.android.mobilecommon.exception.BusinessException
import config2.DeviceCloudApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShareDeviceViewModel.saveChnShare(
    targetOpenUserId: String, deviceId: String,
    channelShareList: List<SaveChnShareParam.ChannelShareListBean>,
    delChannelIdList: List<SaveChnShareParam.DelChannelShareListBean>,
) {
    withContext(Dispatchers.IO) {
        try {
            val saveChnShare = DeviceCloudApi.saveChnShare(targetOpenUserId, deviceId, channelShareList, delChannelIdList)
            mutableUiState.value = DeviceShareState.SaveChnShareSuccess(saveChnShare)
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            // Only business errors reach the UI, as a ShareError, with no auth check or logout
            // broadcast. Other exceptions are only printed.
            if (throwable is BusinessException) {
                val errorCode = throwable.errorCode
                mutableUiState.value = DeviceShareState.ShareError(errorCode)
            }
        }
    }
}
