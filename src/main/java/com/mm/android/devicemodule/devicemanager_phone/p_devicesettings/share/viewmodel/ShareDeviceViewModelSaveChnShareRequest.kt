/*
 * Sends the channel-share additions and deletions for one target user and device to the device
 * cloud. It posts SaveChnShareResult on success, or ErrorResult for business errors.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.viewmodel

import config2.DeviceCloudApi
import com.talberel.autonet.dhcorecommon.bean.SaveChnShareParam
import com.mm.android.mobilecommon.exception.BusinessException

suspend fun ShareDeviceViewModel.saveChnShareRequest(
    targetOpenUserId: String,
    deviceId: String,
    channelShareList: List<SaveChnShareParam.ChannelShareListBean>?,
    delChannelIdList: List<SaveChnShareParam.DelChannelShareListBean>?
) {
    try {
        val result = DeviceCloudApi.saveChnShare(targetOpenUserId, deviceId,
            channelShareList, delChannelIdList)
        mutableUiState.setValue(ShareResult.SaveChnShareResult(result))
    } catch (e: Exception) {
        e.printStackTrace()
        // Unlike the other requests here, an auth failure gets no logout broadcast, and
        // non-business exceptions post no state at all.
        if (e is BusinessException) {
            mutableUiState.setValue(ShareResult.ErrorResult(e.errorCode))
        }
    }
}
