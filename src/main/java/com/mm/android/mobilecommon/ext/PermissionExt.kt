/*
 * Kotlin extension functions on Context and Activity that check Android runtime permissions,
 * request them, and show guide dialogs that lead to system settings. Most request functions follow
 * one pattern: check the permission through HiPermission and report true at once if it is held.
 * Otherwise they show an explanation dialog whose confirm button calls requestSinglePermission or
 * requestMultiPermission, and whose cancel button reports false unless needPermission is set.
 * Those two functions are where HiPermission callbacks become the Boolean results passed on.
 * SDK_INT branches pick the permission: storage uses WRITE_EXTERNAL_STORAGE below 33,
 * READ_MEDIA_IMAGES at 33, and the user-selected media flow from 34.
 */
package com.mm.android.mobilecommon.ext

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.dialog.BluetoothAlertDialog
import com.mm.android.mobilecommon.dialog.CommonAlertDialog
import com.mm.android.mobilecommon.dialog.CommonVerticalDialog
import com.mm.android.mobilecommon.permission.HiPermission
import com.mm.android.mobilecommon.permission.MultiPermissionCallback
import me.weyye.hipermission.PermissionItem

/**
 * Fixed array of the external storage write, fine location and camera permissions.
 */
private val mNormalPermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.CAMERA
)

/**
 * Reports Settings.canDrawOverlays through the callback; with a null callback the check has no
 * visible effect.
 */
fun Context.checkFloatPermission(callback: ((Boolean) -> Unit)? = null) {
    if (!Settings.canDrawOverlays(this)) {
        callback?.invoke(false)
    } else {
        callback?.invoke(true)
    }
}

fun Context.checkSinglePermission(permission: String): Boolean {
    return HiPermission.checkPermission(this, permission)
}

/**
 * Only one permission is checked per API level, so on a 34 device that holds only
 * READ_MEDIA_VISUAL_USER_SELECTED this returns false, because it looks at READ_MEDIA_IMAGES alone.
 */
fun Context.checkStoragePermission(): Boolean {
    val permission = if (Build.VERSION.SDK_INT >= 33) {
        Manifest.permission.READ_MEDIA_IMAGES
    } else {
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    }
    return checkSinglePermission(permission)
}

fun Context.hasReadUserSelectedPermission(): Boolean {
    return checkSinglePermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
}

/**
 * When READ_MEDIA_AUDIO is missing, the callback fires only after a dialog button is pressed. With
 * needPermission true, cancel leaves the callback uncalled.
 */
@RequiresApi(33)
fun Context.requestAudioPermission(tipMsg: String, needPermission: Boolean, callback: ((Boolean) -> Unit)? = null) {

    val permission = Manifest.permission.READ_MEDIA_AUDIO
    if (!checkSinglePermission(permission)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(permission, callback)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                if (!needPermission) {
                    callback?.invoke(false)
                }
            }.show()
        return
    }
    callback?.invoke(true)
}

/**
 * From API 31 both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be held; if either is missing, both
 * are requested together after the dialog. Below 31 the function reports true without checking
 * anything.
 */
fun Activity.requestBluetoothPermission(callback: ((Boolean) -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= 31) {
        val a = checkSinglePermission(Manifest.permission.BLUETOOTH_CONNECT)
        val b = checkSinglePermission(Manifest.permission.BLUETOOTH_SCAN)
        // Only when both checks pass is true reported without a dialog.
        if(a && b) {
            callback?.invoke(true)
            return
        }
        CommonVerticalDialog.Builder(this)
            .showTitle(true)
            .setMessageTitle(R.string.device_add_bluetooth_title)
            .setMessage(R.string.device_add_bluetooth_guide_tip)
            .setPositiveButton(R.string.device_add_author_bluetooth_open) { _, _ ->
                requestMultiPermission(
                    listOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN
                    )
                ) { isGuaranteeList, _ ->
                    callback?.invoke(isGuaranteeList)
                }
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                callback?.invoke(false)
            }
            .show()
    } else {
        // Below API 31 neither permission exists, so access is treated as granted.
        callback?.invoke(true)
    }
}

/**
 * Overload with needPermission false, so cancelling the dialog always reports false.
 */
fun Context.requestCameraPermission(tipMsg: String, callback: (Boolean) -> Unit) {
    requestCameraPermission(tipMsg, false, callback)
}

fun Context?.requestExportDCIMPermission(callback: (Boolean) -> Unit) {
    // A null receiver returns without ever invoking the callback.
    if(this == null) return
    val CHECK_DCIM_PERMISSION = Manifest.permission.WRITE_EXTERNAL_STORAGE
    // From API 29 the write permission is not requested at all, and true is reported.
    if (Build.VERSION.SDK_INT >= 29 || checkSinglePermission(CHECK_DCIM_PERMISSION)) {
        // 安卓10以上不需要申请权限
        // 已授权
        callback(true)
    } else {
        // The rationale check and the settings dialog both need an Activity, so a plain Context
        // reports false without requesting.
        if (this !is Activity) {
            callback(false)
            return
        }
        // When a rationale is due, the user has denied before without blocking future prompts, so
        // the request result is passed straight on.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this as Activity, CHECK_DCIM_PERMISSION)) {
            requestSinglePermission(CHECK_DCIM_PERMISSION) { isGuarantee ->
                callback(isGuarantee)
            }
        } else {
            // On this path, a denial after which the rationale is still not due is treated as
            // permanent. False is reported first, then the settings dialog is shown, because the
            // system will no longer prompt.
            requestSinglePermission(CHECK_DCIM_PERMISSION) { isGuarantee ->
                if(!isGuarantee && !ActivityCompat.shouldShowRequestPermissionRationale(this as Activity, CHECK_DCIM_PERMISSION)) {
                    callback(false)
                    (this as Activity).showStorageForbidRequestDialog {}
                }else {
                    callback(isGuarantee)
                }
            }
        }
    }
}

fun Context.requestFloatPermission() {
    // Opens the overlay settings screen for this package; no result comes back, so callers must
    // check again with checkFloatPermission afterwards.
    startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
}

/**
 * Same dialog-then-request flow as the audio variant, applied to READ_MEDIA_IMAGES.
 */
@RequiresApi(33)
fun Context.requestImagesPermission(tipMsg: String, needPermission: Boolean, callback: ((Boolean) -> Unit)? = null) {

    val permission = Manifest.permission.READ_MEDIA_IMAGES
    if (!checkSinglePermission(permission)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(permission, callback)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                if (!needPermission) {
                    callback?.invoke(false)
                }
            }.show()
        return
    }
    callback?.invoke(true)
}

/**
 * Overload with needPermission false, so cancelling the dialog always reports false.
 */
fun Context.requestLocationPermission(tipMsg: String, callback: (Boolean) -> Unit) {
    requestLocationPermission(tipMsg, false, callback)
}

/**
 * Entry is gated on READ_MEDIA_IMAGES alone, so a user who already granted only selected photos
 * still sees the dialog.
 */
@RequiresApi(34)
fun Context.requestMediaUserSelectedPermission(tipMsg: String, needPermission: Boolean, callback: ((Boolean) -> Unit)? = null) {

    val imagePermission = Manifest.permission.READ_MEDIA_IMAGES
    if (!checkSinglePermission(imagePermission)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                // 先申请照片权限
                requestMultiPermission(listOf(imagePermission, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) { isGuaranteeAll, _ ->
                    Log.d("ftc", "requestMediaUserSelectedPermission, aBoolean= $isGuaranteeAll")
                    // Comparing with true also copes with a null flag, which lands in the fallback
                    // branch.
                    if (true == isGuaranteeAll) {
                        // 申请图片权限成功，直接返回
                        callback?.invoke(true)
                    } else {
                        // 若申请图片权限未成功，再检测自选照片权限，若权限ok，认为成功。
                        if (checkSinglePermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                            callback?.invoke(true)
                        } else {
                            callback?.invoke(false)
                        }
                    }
                }
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                if (!needPermission) {
                    callback?.invoke(false)
                }
            }
            .show()
        return
    }
    callback?.invoke(true)
}

/**
 * Wraps each permission string in a PermissionItem and hands the list to HiPermission. Only the
 * two list callbacks report: success gives true with a null denied list, and failure gives false
 * with the denied permissions. The per-item and close/finish callbacks are ignored.
 */
fun Context.requestMultiPermission(
    permissionItems: List<String>,
    callback: ((isGuaranteeList: Boolean, deniedList: MutableList<String>?) -> Unit)? = null
) {
    val hiPermission = HiPermission.create(this)
    val defList: ArrayList<PermissionItem> = arrayListOf()
    val totalList = ArrayList<PermissionItem>()
    for (item in permissionItems) {
        totalList.add(PermissionItem(item))
    }
    defList.addAll(totalList)
    hiPermission.permissions(defList)

    hiPermission.checkMutiPermission( object : MultiPermissionCallback {
        override fun onClose() {
        }

        override fun onFinish() {
        }

        override fun onDeny(permission: String, position: Int) {
        }

        override fun onGuarantee(permission: String, position: Int) {
        }

        override fun onGuaranteeList(permissions: MutableList<String>?) {
            callback?.invoke(true, null)
        }

        override fun onDenyList(permissions: MutableList<String>?) {
            callback?.invoke(false, permissions)
        }
    })
}

/**
 * From API 33 POST_NOTIFICATIONS is requested straight away when missing, with no explanation
 * dialog first.
 */
fun Context.requestNotificationPermission(callback: ((Boolean) -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= 33) {
        if (!checkSinglePermission(Manifest.permission.POST_NOTIFICATIONS)) {
            requestSinglePermission(Manifest.permission.POST_NOTIFICATIONS, callback)
        } else {
            callback?.invoke(true)
        }
    } else {
        // 33 版本以下，默认通知权限开启
        callback?.invoke(true)
    }


}

/**
 * Only the per-permission onDeny and onGuarantee callbacks reach the caller; the list, close and
 * finish callbacks do nothing here.
 */
fun Context.requestSinglePermission(permission: String, callback: ((Boolean) -> Unit)? = null) {
    HiPermission.create(this).checkSinglePermission(permission,
        object : MultiPermissionCallback {
            override fun onClose() {
            }

            override fun onFinish() {
            }

            override fun onDeny(permission: String, position: Int) {
                callback?.invoke(false)
            }

            override fun onDenyList(permissions: MutableList<String>?) {
            }

            override fun onGuarantee(permission: String, position: Int) {
                callback?.invoke(true)
            }

            override fun onGuaranteeList(permissions: MutableList<String>?) {
            }
        })
}

/**
 * Overload with needPermission false, so cancelling the dialog always reports false.
 */
fun Context.requestStoragePermission(tipMsg: String, callback: (Boolean) -> Unit) {
    requestStoragePermission(tipMsg, false, callback)
}

/**
 * From API 29 true is reported with no check or dialog. Below it, requestStoragePermission always
 * takes its WRITE_EXTERNAL_STORAGE branch, since SDK_INT is then under 33.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q, lambda = 2)
fun Context.requestStoragePermissionQ(tipMsg: String, callback: (Boolean) -> Unit) {
    if (Build.VERSION.SDK_INT >= 29) {
        callback.invoke(true)
    } else {
        requestStoragePermission(tipMsg, false, callback)
    }
}

/**
 * Same dialog-then-request flow as the audio variant, applied to READ_MEDIA_VIDEO.
 */
@RequiresApi(33)
fun Context.requestVideoPermission(tipMsg: String, needPermission: Boolean, callback: ((Boolean) -> Unit)? = null) {

    val permission = Manifest.permission.READ_MEDIA_VIDEO
    if (!checkSinglePermission(permission)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(permission, callback)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                if (!needPermission) {
                    callback?.invoke(false)
                }
            }.show()
        return
    }
    callback?.invoke(true)
}

/**
 * The settings button opens this app's details page and reports nothing. Only cancel invokes the
 * callback, with false.
 */
fun Activity.showBluetoothGuide(callback: ((Boolean) -> Unit)? = null) {
    BluetoothAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_bluetooth_title)
        .setMessage(R.string.device_add_bluetooth_guide_tip)
        .setPositiveButton(R.string.device_add_config_set) { _, _ ->
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:${packageName}")
            }
            ContextCompat.startActivity(this, intent, null)
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
            callback?.invoke(false)
        }
        .show()
}

/**
 * Has no callback; the caller learns nothing about the user's choice and must check the overlay
 * permission again later.
 */
fun Activity.showFloatGuide() {
    CommonAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_author_title)
        .setMessage(R.string.User_Float_Window_Permission_Tip)
        .setPositiveButton(R.string.device_add_config_set) { _, _ ->
            val intent = Intent().apply {
                action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
                data = Uri.parse("package:${packageName}")
            }
            ContextCompat.startActivity(this, intent, null)
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
        }
        .show()
}

/**
 * Same layout as the Bluetooth guide with location texts; the settings button opens app details
 * and reports nothing.
 */
fun Activity.showGpsGuide(callback: ((Boolean) -> Unit)? = null) {
    BluetoothAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_gps_title)
        .setMessage(R.string.device_add_location_guide_tip)
        .setPositiveButton(R.string.device_add_config_set) { _, _ ->
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:${packageName}")
            }
            ContextCompat.startActivity(this, intent, null)
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
            callback?.invoke(false)
        }
        .show()
}

/**
 * Opens the system location source settings rather than the app page, for when the location
 * service itself is off.
 */
fun Activity.showGpsServiceGuide(callback: ((Boolean) -> Unit)? = null) {
    BluetoothAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_gps_service_title)
        .setMessage(R.string.device_add_location_guide_tip)
        .setPositiveButton(R.string.device_add_config_set) { _, _ ->
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
            callback?.invoke(false)
        }
        .show()
}

/**
 * The callback fires only on cancel, with false. Choosing settings reports nothing, so the caller
 * must check the permission again on return.
 */
fun Activity.showStorageForbidRequestDialog(callback: ((Boolean) -> Unit)? = null) {
    BluetoothAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_author_title)
        .setMessage(R.string.preview_storage_permission_forbid_dialog_message)
        .setPositiveButton(R.string.common_button_setting) { _, _ ->
            val intent = Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data = Uri.parse("package:${packageName}")
            }
            // Any Throwable from starting the settings activity is caught and dropped, so the
            // dialog simply closes.
            try {
                ContextCompat.startActivity(this, intent, null)
            }catch (e: Throwable) {
            }
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
            callback?.invoke(false)
        }
        .show()

}

/**
 * needPermission true means cancel never invokes the callback, so the caller gets a result only
 * from confirm or an already held permission.
 */
fun Context.requestCameraPermission(tipMsg: String, needPermission: Boolean, callback: (Boolean) -> Unit) {
    val cameraPermission = Manifest.permission.CAMERA
    if (!checkSinglePermission(cameraPermission)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(cameraPermission, callback)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                if (!needPermission) {
                    callback.invoke(false)
                }
            }.show()
        return
    }
    callback.invoke(true)
}

/**
 * Checks and requests ACCESS_FINE_LOCATION only.
 */
fun Context.requestLocationPermission(tipMsg: String, needPermission: Boolean, callback: (Boolean) -> Unit) {
    if (!checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
        // 如果没有定位权限,给予说明
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, callback)
            }
            .setNegativeButton(R.string.common_cancel) { _, _ ->
                if (!needPermission) {
                    callback.invoke(false)
                }
            }.show()
        return
    }
    callback.invoke(true)
}

/**
 * Dispatches by API level: 34 and above use the user-selected media flow, 33 uses
 * READ_MEDIA_IMAGES, and lower levels use WRITE_EXTERNAL_STORAGE.
 */
fun Context.requestStoragePermission(tipMsg: String, needPermission: Boolean, callback: (Boolean) -> Unit) {
    if (Build.VERSION.SDK_INT >= 34) {
        // 版本大于等于34时候，申请自选照片权限。
        requestMediaUserSelectedPermission(tipMsg, needPermission, callback)
    } else if (Build.VERSION.SDK_INT >= 33) {
        // 版本等于33时候，申请照片权限。
        requestImagesPermission(tipMsg, needPermission, callback)
    } else {
        // 版本小于33，原流程，申请文件读写权限。
        val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // Legacy path with the same dialog-then-request pattern as the camera and location
        // functions.
        if (!checkSinglePermission(storagePermission)) {
            CommonAlertDialog.Builder(this)
                .setMessage(tipMsg)
                .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                    requestSinglePermission(storagePermission, callback)
                }
                .setNegativeButton(R.string.common_cancel) { _, _ ->
                    if (!needPermission) {
                        callback.invoke(false)
                    }
                }.show()
            return
        }
        callback.invoke(true)
    }
}
