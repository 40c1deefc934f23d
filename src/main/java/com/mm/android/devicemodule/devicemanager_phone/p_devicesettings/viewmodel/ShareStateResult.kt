/*
 * Maps a share query result to the callback's success flag and label: a null result gives false;
 * any non-null result gives true, with the "has share" string only when at least one friend entry
 * has a shareType other than "1".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Application
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo
import resources.StringRes

internal fun DeviceFunctionCombineViewModel.reportShareState(
    deviceShareGet: DeviceShareInfo?,
    callback: ((Boolean, String) -> Unit)?
) {
    if (deviceShareGet != null) {
        if (deviceShareGet.getShareFriendInfolist() != null &&
            deviceShareGet.getShareFriendInfolist().size > 0
        ) {
            var isKeepBack = false
            for (shareFriendInfo in deviceShareGet.getShareFriendInfolist()) {
                // Entries of type "1" are skipped, so types ["1","1"] leave isKeepBack false,
                // while ["1","2"] set it true.
                if ("1" == shareFriendInfo.shareType) {
                    //需要过滤掉不计算的分享类型
                } else {
                    isKeepBack = true
                }
            }
            //分享设备
            if (isKeepBack) {
                callback?.invoke(
                    true,
                    getApplication<Application>().getString(StringRes.function_share_has_share)
                )
            } else {
                callback?.invoke(true, "")
            }
        } else {
            // A null or empty friend list still counts as success, just with an empty label.
            callback?.invoke(true, "")
        }
    } else {
        callback?.invoke(false, "")
    }
}
