/*
 * Turns a fetched share record into a callback result: false when the record is null, otherwise
 * true, with a shared-message string from the application's resources or an empty string.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel

import android.app.Application
import app.resources2.StringRes2
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo

internal suspend fun handleShareInfo(
    info: DeviceShareInfo?,
    callback: ((Boolean, String) -> Unit)?,
    model: DeviceFunctionCombineViewModel
) {
    if (info == null) {
        callback?.invoke(false, "")
        return
    }
    val shares = info.shareFriendInfolist
    var isShared = false
    if (shares != null && shares.isNotEmpty()) {
        // any share whose type is not "1" counts as shared
        for (item in shares) {
            // Example: types "1" and "2" set isShared to true; all "1", an empty list or a null
            // list leave it false and give an empty message.
            if ("1" == item.shareType) {
                continue
            }
            isShared = true
        }
    }
    if (isShared) {
        callback?.invoke(true, model.getApplication<Application>().getString(StringRes2.H6))
    } else {
        callback?.invoke(true, "")
    }
}
