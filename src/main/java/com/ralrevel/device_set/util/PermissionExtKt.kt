/*
 * Checks and requests camera and media-image permissions through HiPermission, adapting to the
 * Android version. getMediaPermissions picks the permission list by SDK level, and the state check
 * and the media request both build on that list. A camera denial after which the system would no
 * longer prompt is remembered in the permission_history shared preferences, so later calls go
 * straight to a dialog that leads to app settings. Media requests offer the same settings dialog
 * when denial happens without any rationale. On Android 14 and above, partial photo access counts
 * as granted.
 */
@file:JvmName("PermissionExtKt")

package com.ralrevel.device_set.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.ralrevel.device_set.R
import com.ralrevel.widget.dialog.CommonDialog2
import com.mm.android.mobilecommon.utils.UIUtils
import me.weyye.hipermission.HiPermission
import me.weyye.hipermission.PermissionCallback
import me.weyye.hipermission.PermissionItem

/**
 * 判断媒体图片（或外部存储写）权限状态：
 * 0 已授权（Android 14 及以上任一权限授权即可），-1 未授权，2 无需运行时权限
 */
fun Context.getMediaPermissionState(): Int {
    val permissions = getMediaPermissions()
    if (permissions.isEmpty()) return 2
    // On Android 14 and above, holding either the full images permission or the user-selected
    // subset gives access, so any() is enough; older levels require every listed permission.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val hasSelectedImages = permissions.any {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (hasSelectedImages) 0 else -1
    } else {
        val allGranted = permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
        if (allGranted) 0 else -1
    }
}

/** 判断单权限是否已通过 */
fun Context.isPermissionGranted(permission: String): Boolean {
    return HiPermission.checkPermission(this, permission)
}

fun getMediaPermissions(): List<String> {
    return when {
        // Android 14 and above needs both READ_MEDIA_IMAGES and the partial selected-photos
        // permission, Android 13 needs only READ_MEDIA_IMAGES, and earlier versions fall back to
        // WRITE_EXTERNAL_STORAGE.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> listOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"
        )
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> listOf(Manifest.permission.READ_MEDIA_IMAGES)
        else -> listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}

/** 拉起系统选图器（仅 Android 14 及以上） */
fun Activity.openPhotoPicker() {
    // Below Android 14 this does nothing. Otherwise the picked image comes back to this Activity's
    // onActivityResult with the request code used here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val intent = Intent(MediaStore.ACTION_PICK_IMAGES).apply {
            type = "image/*"
        }
        startActivityForResult(intent, 1002)
    }
}

/** 相机权限检查及引导 */
fun Activity.requestCameraPermissionWithSettings(
    @StringRes settingsDeniedTitleRes: Int? = null,
    @StringRes settingsDeniedTipRes: Int? = null,
    callback: (Boolean) -> Unit
) {
    // A caller-supplied tip resource takes precedence; otherwise the default camera tip is
    // formatted with the app name.
    val cameraPermissionText = settingsDeniedTipRes?.let { getString(it) }
        ?: String.format(getString(R.string.camera_permission_denied_tip), UIUtils.getAppName(this@requestCameraPermissionWithSettings))

    val sp = getSharedPreferences("permission_history", Context.MODE_PRIVATE)
    // When the permission is already granted, any stored permanent-denial flag is cleared, so a
    // later revoke is handled as a fresh request.
    if (isPermissionGranted(Manifest.permission.CAMERA)) {
        sp.edit { putBoolean("camera_permission_permanently_denied", false) }
        callback(true)
        return
    }

    val permanentlyDenied = sp.getBoolean("camera_permission_permanently_denied", false)
    // The flag is set only after a denial where no rationale is reported. A new request would then
    // show no system prompt, so a settings dialog is offered instead. Both buttons report false
    // because the return from settings is not observed here.
    if (permanentlyDenied) {
        CommonDialog2.Builder2(this@requestCameraPermissionWithSettings)
            .setMessage(cameraPermissionText)
            .setPositiveButton(R.string.go_to_settings) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.parse("package:$packageName")
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(intent)
                callback(false)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> callback(false) }
            .apply { settingsDeniedTitleRes?.let { setCanceledOnTouchOutside(true).setTitle(it) } }
            .show()
        return
    }

    requestPermission(Manifest.permission.CAMERA) { isGranted ->
        if (isGranted) {
            sp.edit { putBoolean("camera_permission_permanently_denied", false) }
            callback(true)
        } else {
            val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
                this@requestCameraPermissionWithSettings,
                Manifest.permission.CAMERA
            )
            // A denial with no rationale marks the permission as blocked, so the next call skips
            // the system request and shows the settings dialog.
            if (!shouldShow) {
                sp.edit { putBoolean("camera_permission_permanently_denied", true) }
            }
            callback(false)
        }
    }
}

/** 外部存储/媒体权限检查及引导 */
fun Activity.requestMediaPermission(
    callback: (Boolean) -> Unit
) {
    // State 0 returns success at once. State 2 still requests and falls back to the photo picker
    // on denial. State -1 goes through the request with settings guidance.
    val photoState = getMediaPermissionState()

    val photoPermissionText =
        String.format(getString(R.string.photo_permission_denied_tip), UIUtils.getAppName(this@requestMediaPermission))

    if (photoState == 0) {
        callback(true)
        return
    }

    if (photoState == 2) {
        // 仍发起申请，未全部通过时改用系统选图器
        requestPermissions(getMediaPermissions()) { allAllowed, _ ->
            if (allAllowed) {
                callback(true)
            } else {
                openPhotoPicker()
            }
        }
        return
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && getMediaPermissionState() == 0) {
        callback(true)
    }

    val requiredPermissions = getMediaPermissions()
    // Rationale is read before the request and again after it. The settings dialog appears only
    // when both reads are false. A first denial reads false and then true, so no dialog appears. A
    // denial that was already blocked reads false and false, so the dialog is shown.
    val shouldShowRationale = requiredPermissions.any {
        ActivityCompat.shouldShowRequestPermissionRationale(this@requestMediaPermission, it)
    }

    requestPermissions(requiredPermissions) { allAllowed, _ ->
        if (allAllowed) {
            callback(true)
            return@requestPermissions
        }
        // Granting only selected photos leaves allAllowed false, yet the state reads 0 because one
        // of the two permissions is held, so this still counts as success.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            if (getMediaPermissionState() == 0) {
                callback(true)
                return@requestPermissions
            }
        }

        val isShouldShowRationale = requiredPermissions.any {
            ActivityCompat.shouldShowRequestPermissionRationale(this@requestMediaPermission, it)
        }

        if (!isShouldShowRationale && !shouldShowRationale) {
            CommonDialog2.Builder2(this@requestMediaPermission)
                .setMessage(photoPermissionText)
                .setPositiveButton(R.string.go_to_settings) { _, _ ->
                    val packageName = packageName
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.parse("package:$packageName")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                    callback(false)
                }
                .setNegativeButton(R.string.cancel) { _, _ -> callback(false) }
                .show()
        } else {
            callback(false)
        }
    }
}

/** 多权限申请结果回调 */
fun Context.requestPermissions(permissionItems: List<String>, callback: ((allAllowed: Boolean, permissions: List<String>?) -> Unit)?) {
    // The permission strings are wrapped in PermissionItem objects in their given order before the
    // multi-permission check starts.
    val chain = HiPermission.create(this)
    val items = ArrayList<PermissionItem>()
    for (i in permissionItems.indices) {
        val item = PermissionItem(permissionItems[i])
        items.add(item)
    }

    // The library reports each permission, then onFinish when all are granted or onClose when
    // any is denied; the denied ones are gathered for the list-level callback.
    val denied = mutableListOf<String>()
    chain.permissions(items)
    chain.checkMutiPermission(object : PermissionCallback {
        override fun onClose() {
            callback?.invoke(false, denied)
        }

        override fun onFinish() {
            callback?.invoke(true, null)
        }

        override fun onDeny(permission: String, position: Int) {
            // The denied list is shared with onClose, which passes whatever has been gathered up
            // to that point.
            denied.add(permission)
        }

        override fun onGuarantee(permission: String, position: Int) {}
    })
}

/** 单权限申请结果回调 */
fun Context.requestPermission(permission: String, callback: ((Boolean) -> Unit)?) {
    // The result reaches the caller only through onDeny, which reports false, and onGuarantee,
    // which reports true; onClose and onFinish report nothing.
    HiPermission.create(this).checkSinglePermission(permission, object : PermissionCallback {
        override fun onClose() {}
        override fun onFinish() {}
        override fun onDeny(permission: String, position: Int) {
            callback?.invoke(false)
        }
        override fun onGuarantee(permission: String, position: Int) {
            callback?.invoke(true)
        }
    })
}
