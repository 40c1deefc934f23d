/*
 * Wraps Android runtime-permission checks and requests in extension functions on Context and
 * Activity, reporting each outcome as a Boolean callback. Checks go through
 * HiPermission.checkPermission; requests go through requestSinglePermission or
 * requestMultiPermission, which translate HiPermission callbacks into that Boolean. Most request
 * helpers first show a CommonAlertDialog carrying the caller's tip, and only ask the system once
 * the user confirms. The storage, media and notification helpers branch on Build.VERSION.SDK_INT
 * to pick which permission to ask for, or skip asking. The show*Guide functions only open dialogs
 * whose positive button sends the user to a system settings screen.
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
 * Only index 0, WRITE_EXTERNAL_STORAGE, is read in this file, by requestExportDCIMPermission.
 */
private val mNormalPermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.CAMERA
)

/**
 * Reads the overlay grant once and reports it without ever requesting it. Use
 * requestFloatPermission or showFloatGuide to send the user to the grant screen.
 */
fun Context.checkFloatPermission(function: ((Boolean) -> Unit)? = null) {
    if (Settings.canDrawOverlays(this)) {
        function?.invoke(true)
    } else {
        function?.invoke(false)
    }
}

fun Context.checkSinglePermission(permission: String): Boolean {
    return HiPermission.checkPermission(this, permission)
}

/**
 * On API 33 and above, READ_MEDIA_IMAGES stands for storage access; below that,
 * WRITE_EXTERNAL_STORAGE does.
 */
fun Context.checkStoragePermission(): Boolean {
    return if (Build.VERSION.SDK_INT >= 33) {
        checkSinglePermission(Manifest.permission.READ_MEDIA_IMAGES)
    } else
        checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
}

fun Context.hasReadUserSelectedPermission(): Boolean {
    return checkSinglePermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
}

/**
 * A missing READ_MEDIA_AUDIO grant triggers a tip dialog; confirm asks the system and cancel
 * reports false. With silent set to true, a cancel invokes nothing at all, so callers must not
 * wait on the callback in that case.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Context.requestAudioPermission(
    tipMsg: String,
    silent: Boolean,
    function: ((Boolean) -> Unit)? = null
) {
    if (!checkSinglePermission(Manifest.permission.READ_MEDIA_AUDIO)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(
                    Manifest.permission.READ_MEDIA_AUDIO, function
                )
            }.setNegativeButton(R.string.common_cancel) { dialog, which -> if (!silent) function?.invoke(false) }.show()
    } else function?.invoke(true)
}

/**
 * On API 31 and above, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must already be held to succeed
 * at once.
 */
fun Activity.requestBluetoothPermission(
    function: ((Boolean) -> Unit)? = null
) {
    // Below API 31 the runtime Bluetooth permissions do not exist, so this reports true without
    // checking anything.
    if (Build.VERSION.SDK_INT >= 31) {
        if (checkSinglePermission(Manifest.permission.BLUETOOTH_CONNECT) && checkSinglePermission(
                Manifest.permission.BLUETOOTH_SCAN
            )
        ) {
            function?.invoke(true)
        } else {
            // The positive button asks for both permissions together. The callback gets true only
            // if the whole group is granted, so one denial makes it false.
            CommonVerticalDialog.Builder(this)
                .showTitle(true)
                .setMessageTitle(R.string.device_add_bluetooth_title)
                .setMessage(R.string.device_add_bluetooth_guide_tip)
                .setPositiveButton(R.string.device_add_author_bluetooth_open) { _, _ ->
                    requestMultiPermission(listOf(
                        Manifest.permission.BLUETOOTH_CONNECT,
                        Manifest.permission.BLUETOOTH_SCAN
                    ), { aBoolean, _ ->
                        if (aBoolean == true) {
                            function?.invoke(true)
                        } else {
                            function?.invoke(false)
                        }
                    })
                }
                .setNegativeButton(R.string.common_cancel) { _, _ ->
                    function?.invoke(false)
                }.show()
        }
    } else {
        function?.invoke(true)
    }
}

fun Context.requestCameraPermission(
    tipMsg: String,
    callback: (Boolean) -> Unit
) {
    // Same as the three-argument form with silent false, so a cancel on the tip dialog always
    // reports false.
    requestCameraPermission(tipMsg, false, callback)
}

fun Context.requestCameraPermission(
    tipMsg: String,
    silent: Boolean,
    callback: (Boolean) -> Unit
) {
    // When CAMERA is already granted, the callback runs at once with true and no dialog is shown.
    if (!checkSinglePermission(Manifest.permission.CAMERA)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(Manifest.permission.CAMERA) {
                    callback.invoke(it)
                }
            }.setNegativeButton(R.string.common_cancel) { dialog, which -> if (!silent) callback.invoke(false) }.show()
    } else callback.invoke(true)
}

fun Context?.requestExportDCIMPermission(callback: (Boolean) -> Unit) {
    // A null receiver returns at once and the callback is never invoked.
    val context = this ?: return
    // From Android Q on, exporting needs no storage permission here, so the result is true even
    // without a grant.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || context.checkSinglePermission(
            mNormalPermissions[0]
        )
    ) {
        callback.invoke(true)
        return
    }
    // A non-Activity Context cannot show the rationale check or the settings dialog, so it falls
    // through to report false.
    if (context is Activity) {
        // A true rationale flag means the user denied before without blocking further prompts, so
        // the request result is passed straight through.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                context,
                mNormalPermissions[0]
            )
        ) {
            context.requestSinglePermission(mNormalPermissions[0], callback)
            return
        }

        // Before the first request the rationale flag is false, so only after a denial does a
        // false flag mean further prompts are blocked. That case also opens the settings dialog.
        context.requestSinglePermission(
            mNormalPermissions[0]
        ) {
            if (it) {
                callback.invoke(true)
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    context,
                    mNormalPermissions[0]
                )
            ) {
                callback.invoke(false)
            } else {
                // forbid
                callback.invoke(false)
                // The empty lambda ignores the dialog's cancel result; the caller has already
                // received false.
                context.showStorageForbidRequestDialog { }
            }

        }
        return
    }
    callback.invoke(false)
}

/**
 * 跳转到系统 Overlay 权限界面
 */
fun Context.requestFloatPermission() {
    // Opens the system overlay-permission screen for this package. The result is not reported back
    // here, so callers must re-check with checkFloatPermission.
    startActivity(
        Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + packageName)
        )
    )
}

/**
 * Same dialog-then-request flow as the audio helper, for READ_MEDIA_IMAGES; silent suppresses the
 * false on cancel.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Context.requestImagesPermission(
    tipMsg: String,
    silent: Boolean,
    function: ((Boolean) -> Unit)? = null
) {
    if (!checkSinglePermission(Manifest.permission.READ_MEDIA_IMAGES)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(
                    Manifest.permission.READ_MEDIA_IMAGES, function
                )
            }.setNegativeButton(R.string.common_cancel) { dialog, which -> if (!silent) function?.invoke(false) }.show()
    } else function?.invoke(true)
}

fun Context.requestLocationPermission(
    tipMsg: String,
    callback: (Boolean) -> Unit
) {
    // Delegates with silent false, so cancelling the tip dialog reports false.
    requestLocationPermission(tipMsg, false, callback)
}

/**
 * The gate checks only READ_MEDIA_IMAGES, so a user who earlier gave partial (selected-photos)
 * access is shown the tip dialog again.
 */
@RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
fun Context.requestMediaUserSelectedPermission(
    tipMsg: String,
    silent: Boolean,
    function: ((Boolean) -> Unit)? = null
) {
    if (!checkSinglePermission(Manifest.permission.READ_MEDIA_IMAGES)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestMultiPermission(listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                ), { aBoolean, _ ->
                    Log.d("ftc", "requestMediaUserSelectedPermission, aBoolean= $aBoolean")
                    // When the group is not fully granted, a held READ_MEDIA_VISUAL_USER_SELECTED
                    // still counts as success. A user who allowed only selected photos therefore
                    // gets true.
                    if (true == aBoolean) {
                        function?.invoke(true);
                    } else {
                        if (checkSinglePermission(
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            )
                        ) {
                            function?.invoke(true);
                        } else {
                            function?.invoke(false);
                        }
                    }
                })
            }.setNegativeButton(R.string.common_cancel) { dialog, which -> if (!silent) function?.invoke(false) }.show()
    } else function?.invoke(true)
}

/**
 * Wraps each permission string in a PermissionItem and hands the list to HiPermission. Only the
 * list callbacks are forwarded: success gives (true, null), failure gives (false, deniedList). The
 * per-item and close/finish callbacks do nothing.
 */
fun Context.requestMultiPermission(
    permissionItems: List<String>, callback: ((Boolean, List<String>?) -> Unit)? = null
) {
    val permissionUtil = HiPermission.create(this)
    val items = ArrayList<PermissionItem>()
    val pi = ArrayList<PermissionItem>()
    for (i in permissionItems.indices) {
        items.add(PermissionItem(permissionItems[i]))
    }
    pi.addAll(items)
    permissionUtil.permissions(pi)
    permissionUtil.checkMutiPermission(object : MultiPermissionCallback {
        override fun onClose() {}
        override fun onFinish() {}
        override fun onDeny(permission: String, position: Int) {}
        override fun onGuarantee(permission: String, position: Int) {}
        override fun onDenyList(list: List<String>) {
            callback?.invoke(false, list)
        }

        override fun onGuaranteeList(list: List<String>) {
            callback?.invoke(true, null)
        }
    })
}

/**
 * On API 33 and above, POST_NOTIFICATIONS is requested directly, without a tip dialog, when not
 * yet granted.
 */
fun Context.requestNotificationPermission(function: ((Boolean) -> Unit)? = null) {
    if (Build.VERSION.SDK_INT >= 33) {
        // 检查通知权限
        if (checkSinglePermission(Manifest.permission.POST_NOTIFICATIONS)) {
            function?.invoke(true)
        } else {
            requestSinglePermission(
                Manifest.permission.POST_NOTIFICATIONS,
                function
            )
        }
    } else {
        // android 12 以内 不需要权限
        function?.invoke(true)
    }
}

/**
 * Forwards only the single-permission results, onGuarantee as true and onDeny as false. The list,
 * close and finish callbacks are ignored, so the callback fires only if HiPermission calls one of
 * those two.
 */
fun Context.requestSinglePermission(
    permission: String,
    callback: ((Boolean) -> Unit)? = null
) {
    val permissionUtil = HiPermission.create(this)

    permissionUtil.checkSinglePermission(permission, object : MultiPermissionCallback {
        override fun onClose() {}

        override fun onFinish() {}

        override fun onDeny(permission: String, position: Int) {
            callback?.invoke(false)
        }

        override fun onGuarantee(permission: String, position: Int) {
            callback?.invoke(true)
        }

        override fun onDenyList(list: List<String>) {}

        override fun onGuaranteeList(list: List<String>) {}
    })
}

fun Context.requestStoragePermission(
    tipMsg: String,
    callback: (Boolean) -> Unit
) {
    // Delegates with silent false; on API 33 and above this still routes to the media-image
    // helpers.
    requestStoragePermission(tipMsg, false, callback)
}

/**
 * Below Android Q this runs the full storage flow; on Q and above the callback receives true with
 * no check.
 */
@ChecksSdkIntAtLeast(api = Build.VERSION_CODES.Q, lambda = 2)
fun Context.requestStoragePermissionQ(
    tipMsg: String,
    callback: (Boolean) -> Unit
) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        requestStoragePermission(tipMsg, callback)
    } else callback.invoke(true)
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
fun Context.requestVideoPermission(
    tipMsg: String,
    silent: Boolean,
    function: ((Boolean) -> Unit)? = null
) {
    // Same dialog-then-request flow as the audio and image helpers, for READ_MEDIA_VIDEO.
    if (!checkSinglePermission(Manifest.permission.READ_MEDIA_VIDEO)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(
                    Manifest.permission.READ_MEDIA_VIDEO, function
                )
            }.setNegativeButton(R.string.common_cancel) { dialog, which -> if (!silent) function?.invoke(false) }.show()
    } else function?.invoke(true)
}

/**
 * The positive button only opens the app details settings page and never invokes the callback.
 * Only cancel reports false, so callers must re-check permissions after the user returns.
 */
fun Activity.showBluetoothGuide(function: ((Boolean) -> Unit)? = null) {
    BluetoothAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_bluetooth_title)
        .setMessage(R.string.device_add_bluetooth_guide_tip)
        .setPositiveButton(R.string.device_add_config_set) { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:" + packageName)
            ContextCompat.startActivity(this, intent, null)
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
            function?.invoke(false)
        }.show()
}

/**
 * Cancel does nothing and no result is reported either way; this only offers a path to the overlay
 * settings screen.
 */
fun Activity.showFloatGuide() {
    CommonAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_author_title)
        .setMessage(R.string.User_Float_Window_Permission_Tip)
        .setPositiveButton(R.string.device_add_config_set) { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
            intent.data = Uri.parse("package:" + packageName)
            ContextCompat.startActivity(this, intent, null)
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
        }.show()
}

/**
 * Same shape as showBluetoothGuide with location texts: settings opens the app details page, and
 * only cancel invokes the callback with false.
 */
fun Activity.showGpsGuide(function: ((Boolean) -> Unit)? = null) {
    BluetoothAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_gps_title)
        .setMessage(R.string.device_add_location_guide_tip)
        .setPositiveButton(R.string.device_add_config_set) { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:" + packageName)
            ContextCompat.startActivity(this, intent, null)
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
            function?.invoke(false)
        }.show()
}


/**
 * Unlike showGpsGuide, the positive button opens the system location-source settings rather than
 * the app details page. It still reports nothing on that path.
 */
fun Activity.showGpsServiceGuide(function: ((Boolean) -> Unit)? = null) {
    BluetoothAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_gps_service_title)
        .setMessage(R.string.device_add_location_guide_tip)
        .setPositiveButton(R.string.device_add_config_set) { _, _ ->
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
            function?.invoke(false)
        }.show()
}

/**
 * Shown when storage prompts are blocked; the positive button points to the app details page where
 * the permission can be granted by hand.
 */
fun Activity.showStorageForbidRequestDialog(function: ((Boolean) -> Unit)? = null) {
    BluetoothAlertDialog.Builder(this)
        .showTitle(true)
        .setMessageTitle(R.string.device_add_author_title)
        .setMessage(R.string.preview_storage_permission_forbid_dialog_message)
        .setPositiveButton(R.string.common_button_setting) { _, _ ->
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:" + packageName)
            try {
                ContextCompat.startActivity(this, intent, null)
            } catch (e: Throwable) {
                // a missing settings screen is ignored
            }
        }
        .setNegativeButton(R.string.common_cancel) { _, _ ->
            function?.invoke(false)
        }.show()
}

/**
 * <b>功能描述</b>：适配定位权限
 *
 *
 */
fun Context.requestLocationPermission(
    tipMsg: String,
    silent: Boolean,
    callback: (Boolean) -> Unit
) {
    // The fine-location variant of the dialog-then-request flow. An existing ACCESS_FINE_LOCATION
    // grant yields true immediately, and silent suppresses the false on cancel.
    if (!checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) {
                    callback.invoke(it)
                }
            }.setNegativeButton(R.string.common_cancel) { dialog, which -> if (!silent) callback.invoke(false) }.show()
    } else callback.invoke(true)
}

/**
 * <b>功能描述</b>：适配写权限
 *
 *
 */
fun Context.requestStoragePermission(
    tipMsg: String,
    silent: Boolean,
    callback: (Boolean) -> Unit
) {
    // API 34 and above use the partial-access aware flow, API 33 uses READ_MEDIA_IMAGES, and older
    // versions fall through to WRITE_EXTERNAL_STORAGE. For example, API 33 goes to
    // requestImagesPermission even though it has no user-selected permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        requestMediaUserSelectedPermission(tipMsg, silent, callback)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestImagesPermission(tipMsg, silent, callback)
    } else if (!checkSinglePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        // This branch runs only below API 33 and only when WRITE_EXTERNAL_STORAGE is not yet held;
        // otherwise the final else reports true.
        CommonAlertDialog.Builder(this)
            .setMessage(tipMsg)
            .setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
                requestSinglePermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) {
                    callback.invoke(it)
                }
            }.setNegativeButton(R.string.common_cancel) { dialog, which -> if (!silent) callback.invoke(false) }.show()
    } else callback.invoke(true)
}
