/*
 * Wraps runtime-permission checks and requests in Context extensions that always report the
 * outcome through a Boolean callback. Camera, location and storage requests first check the
 * permission; if it is missing, they show a confirm/cancel dialog with the caller's message and
 * only start the system request after the user confirms. The short overloads pass needPermission
 * as false, so cancelling still reports a denial. Notification and Android 10+ storage requests
 * skip the check on platform versions where no runtime grant is needed.
 */
package com.mm.android.care.common.ext

import android.Manifest
import android.content.Context
import android.os.Build
import com.mm.android.care.common.AppResources
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import me.weyye.hipermission.PermissionCallback
import permission.PermissionHelper2

/**
 * 权限处理相关扩展方法
 */

fun Context.checkSinglePermission(permission: String): Boolean {
    return PermissionHelper2.hasPermission(this, permission)
}

//获取相机权限（未获取直接弹出Dialog提示）
fun Context.requestCameraPermission(tipMsg: String, callback: (bGranted: Boolean) -> Unit) {
    requestCameraPermission(tipMsg, false, callback)
}

//获取地理位置权限（未获取直接弹出Dialog提示）
fun Context.requestLocationPermission(tipMsg: String, callback: (bGranted: Boolean) -> Unit) {
    requestLocationPermission(tipMsg, false, callback)
}

//获取通知栏权限（未获取直接弹出提示）
fun Context.requestNotificationPermission(callback: ((bGranted: Boolean) -> Unit)? = null) {
    // Below API 33 posting notifications needs no runtime grant, so the callback reports true at
    // once.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        val result = checkSinglePermission(Manifest.permission.POST_NOTIFICATIONS)
        if (!result) {
            // The request result arrives asynchronously, and the callback fires from its deny or
            // grant handler.
            requestSinglePermission(Manifest.permission.POST_NOTIFICATIONS, callback)
        } else {
            callback?.invoke(true)
        }
    } else {
        callback?.invoke(true)
    }
}

//获取单个权限
fun Context.requestSinglePermission(permission: String, callback: ((bGranted: Boolean) -> Unit)? = null) {
    PermissionHelper2.with(this).request(permission, object : PermissionCallback {
        // onFinish and onClose are ignored, so the callback fires only when a deny or grant is
        // reported.
        override fun onFinish() {}
        override fun onDeny(permission: String, position: Int) {
            callback?.invoke(false)
        }
        override fun onGuarantee(permission: String, position: Int) {
            callback?.invoke(true)
        }
        override fun onClose() {}
    })
}

//获取SD卡存储权限（未获取直接弹出提示）
fun Context.requestStoragePermission(tipMsg: String, callback: (bGranted: Boolean) -> Unit) {
    requestStoragePermission(tipMsg, false, callback)
}

//获取SD卡存储权限（Android 10（Q 或更高版本）上运行的应用可以访问外部存储设备中特定于租用应用的目录，而无需请求 ）
fun Context.requestStoragePermissionQ(tipMsg: String, callback: (bGranted: Boolean) -> Unit) {
    // From Android 10 onward the request is skipped and reported as granted. Earlier versions go
    // through the dialog flow with needPermission set to false.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        callback.invoke(true)
    } else {
        requestStoragePermission(tipMsg, false, callback)
    }
}

//获取相机权限（未获取是否直接弹出提示）
fun Context.requestCameraPermission(tipMsg: String, needPermission: Boolean, callback: (bGranted: Boolean) -> Unit) {
    // When the permission is already held, no dialog is shown and the callback reports true
    // synchronously.
    val bCameraPermissionGranted = PermissionHelper2.hasPermission(this, Manifest.permission.CAMERA)
    if (!bCameraPermissionGranted) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(AppResources.string.mobile_common_confirm) { _, _ ->
                PermissionHelper2.with(this).request(Manifest.permission.CAMERA, object : PermissionCallback {
                    override fun onFinish() {}
                    override fun onDeny(permission: String, position: Int) {
                        callback.invoke(false)
                    }
                    override fun onGuarantee(permission: String, position: Int) {
                        callback.invoke(true)
                    }
                    override fun onClose() {}
                })
            }
            .setNegativeButton(AppResources.string.common_cancel) { _, _ ->
                if (!needPermission) {
                    callback.invoke(false)
                }
            }
            .show()
        // Returning here keeps the immediate true below from firing while the dialog is pending.
        // The callback is then invoked later, from a button or the permission result.
        return
    }
    callback.invoke(true)
}

//获取地理位置（未获取是否直接弹出提示）
fun Context.requestLocationPermission(tipMsg: String, needPermission: Boolean, callback: (bGranted: Boolean) -> Unit) {
    // Only fine location is checked and requested. Coarse location alone does not count as
    // granted.
    val bLocationPermissionGranted = PermissionHelper2.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
    if (!bLocationPermissionGranted) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(AppResources.string.mobile_common_confirm) { _, _ ->
                PermissionHelper2.with(this).request(Manifest.permission.ACCESS_FINE_LOCATION, object : PermissionCallback {
                    override fun onFinish() {}
                    override fun onDeny(permission: String, position: Int) {
                        callback.invoke(false)
                    }
                    override fun onGuarantee(permission: String, position: Int) {
                        callback.invoke(true)
                    }
                    override fun onClose() {}
                })
            }
            .setNegativeButton(AppResources.string.common_cancel) { _, _ ->
                if (!needPermission) {
                    callback.invoke(false)
                }
            }
            .show()
        return
    }
    callback.invoke(true)
}

//获取SD卡存储权限（未获取是否直接弹出提示）
fun Context.requestStoragePermission(tipMsg: String, needPermission: Boolean, callback: (bGranted: Boolean) -> Unit) {
    // Only WRITE_EXTERNAL_STORAGE is checked. requestStoragePermission and the pre-Q path of
    // requestStoragePermissionQ both end up here.
    val bStoragePermissionGranted = PermissionHelper2.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    if (!bStoragePermissionGranted) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(AppResources.string.mobile_common_confirm) { _, _ ->
                PermissionHelper2.with(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, object : PermissionCallback {
                    override fun onFinish() {}
                    override fun onDeny(permission: String, position: Int) {
                        callback.invoke(false)
                    }
                    override fun onGuarantee(permission: String, position: Int) {
                        callback.invoke(true)
                    }
                    override fun onClose() {}
                })
            }
            .setNegativeButton(AppResources.string.common_cancel) { _, _ ->
                if (!needPermission) {
                    callback.invoke(false)
                }
            }
            .show()
        // Returning here keeps the synchronous true below from firing while the dialog is pending.
        return
    }
    callback.invoke(true)
}
