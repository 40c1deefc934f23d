/*
 * Requests coarse and fine location permissions through a suspending helper and logs the result.
 * It then tells the optional callback true only when the result equals Granted, and false for any
 * other result. A null callback means the outcome is only logged.
 */
package com.ralrevel.add_device.ui.nvr.search

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.ralrevel.add_device.utils.AddDeviceUtil
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.add_device.utils.BlueCardModifyPresenter
import com.ralrevel.extensions.getClassSimpleName

internal suspend fun SmbNormalChannelSearchFragment.checkPermissionAction(
    activity: FragmentActivity,
    callback: ((permission: Boolean) -> Unit)?
) {
    val permissions = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    val checkPermission = AddDeviceUtil.requestPermissionV2(activity, permissions.toTypedArray())
    AppLogger.logError(getClassSimpleName(), "checkPermission = $checkPermission")
    callback?.invoke(checkPermission == BlueCardModifyPresenter.PermissionResult.Granted)
}
