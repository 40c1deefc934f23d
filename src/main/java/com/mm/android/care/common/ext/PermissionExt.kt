/*
 * Context extensions around PermissionHelper2 that report the outcome for one permission through a
 * Boolean callback. Each helper first checks the permission and calls back true when it is already
 * held. Otherwise the camera, location and storage helpers show a CommonAlertDialog with tipMsg,
 * and only its confirm button starts the system request, whose deny or grant maps to false or
 * true. The notification helper requests directly, with no dialog.
 */
package com.mm.android.care.common.ext

import android.Manifest
import android.content.Context
import android.os.Build

import com.mm.android.care.common.R
import com.mm.android.care.common.base.dialog.CommonAlertDialog
import permissions.PermissionHelper2

import me.weyye.hipermission.PermissionCallback

/**
 * 检测权限是否申请了
 */
fun Context.checkSinglePermission(permission: String): Boolean {
	return PermissionHelper2.hasPermission(this, permission)
}
/**
 * 权限申请
 * @param permission 需要申请的权限
 * @param callback 申请回调
 */
fun Context.requestSinglePermission(
	permission: String,
	callback: ((Boolean) -> Unit)? = null
) {
	// onClose and onFinish do nothing, so the callback runs only from onDeny or onGuarantee.
	PermissionHelper2.with(this).request(permission, object : PermissionCallback {
		override fun onClose() {
		}
		override fun onFinish() {
		}
		override fun onDeny(permission: String, i: Int) {
			callback?.invoke(false)
		}
		override fun onGuarantee(permission: String, i: Int) {
			callback?.invoke(true)
		}
	})
}
/**
 * Android13的通知权限申请
 * @param function 申请回调
 */
fun Context.requestNotificationPermission(function: ((Boolean) -> Unit)? = null) {
	// Before Android 13 (TIRAMISU) notifications need no runtime grant, so true is reported
	// without asking.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		if (!checkSinglePermission(
				Manifest.permission.POST_NOTIFICATIONS
			)
		) {
			// The outcome arrives later, through the onDeny or onGuarantee handlers set up in
			// requestSinglePermission.
			requestSinglePermission(Manifest.permission.POST_NOTIFICATIONS, function)
		} else {
			function?.invoke(true)
		}
	} else {
		function?.invoke(true)
	}
}
/**
 * 相机权限统一工具类--默认提示语版本
 */
fun Context.requestCameraPermission(tipMsg: String, callback: (Boolean) -> Unit) {
	// Passes alwaysReturn as false, so cancelling the dialog reports false.
	requestCameraPermission(tipMsg, false, callback)
}
/**
 * 相机权限统一工具类
 * @param tipMsg 提示语
 * @param alwaysReturn 是否先调用回调
 * @param callback 申请回调
 */
fun Context.requestCameraPermission(
	tipMsg: String, alwaysReturn: Boolean, callback: (Boolean) -> Unit
) {
	if (!PermissionHelper2.hasPermission(this, Manifest.permission.CAMERA)) {
		CommonAlertDialog.Builder(this)
			.setMessage(tipMsg)
			.setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
				PermissionHelper2.with(this).request(
					Manifest.permission.CAMERA, object : PermissionCallback {
						override fun onClose() {
						}

						override fun onFinish() {
						}

						override fun onDeny(permission: String, i: Int) {
							callback(false)
						}

						override fun onGuarantee(permission: String, i: Int) {
							callback(true)
						}
					})
			}.setNegativeButton(R.string.common_cancel) { _, _ ->
				if (!alwaysReturn) {
					// Runs only when alwaysReturn is false; with true, cancel leaves the callback
					// uncalled and the caller hears back only after a confirmed request.
					callback(false)
				}
			}.show()
	} else {
		// Already granted: the callback runs before this function returns, whereas the dialog
		// paths call back later.
		callback(true)
	}
}
/**
 * 定位权限统一工具类--默认提示语版本
 */
fun Context.requestLocationPermission(tipMsg: String, callback: (Boolean) -> Unit) {
	// Passes alwaysReturn as false, as the camera variant does.
	requestLocationPermission(tipMsg, false, callback)
}
/**
 * 定位权限统一工具类
 * @param tipMsg 提示语
 * @param alwaysReturn 是否先调用回调
 * @param callback 申请回调
 */
fun Context.requestLocationPermission(
	tipMsg: String, alwaysReturn: Boolean, callback: (Boolean) -> Unit
) {
	// Only fine location is checked and requested.
	if (!PermissionHelper2.hasPermission(
			this, Manifest.permission.ACCESS_FINE_LOCATION
		)
	) {
		CommonAlertDialog.Builder(this).setMessage(tipMsg).setPositiveButton(
			R.string.mobile_common_confirm
		) { _, _ ->
			PermissionHelper2.with(this).request(
				Manifest.permission.ACCESS_FINE_LOCATION, object : PermissionCallback {
					override fun onClose() {
					}

					override fun onFinish() {
					}

					override fun onDeny(permission: String, i: Int) {
						callback(false)
					}

					override fun onGuarantee(permission: String, i: Int) {
						callback(true)
					}
				})
		}.setNegativeButton(R.string.common_cancel) { _, _ ->
			if (!alwaysReturn) {
				// Same cancel rule as the camera helper.
				callback(false)
			}
		}.show()
	} else {
		callback(true)
	}
}
/**
 * 读写权限统一工具类--默认提示语版本
 */
fun Context.requestStoragePermission(tipMsg: String, callback: (Boolean) -> Unit) {
	// Passes alwaysReturn as false, so cancel reports false.
	requestStoragePermission(tipMsg, false, callback)
}
/**
 * 读写权限统一工具类--默认提示语版本,Android10及以上返回true
 */
fun Context.requestStoragePermissionQ(tipMsg: String, callback: (Boolean) -> Unit) {
	// From Android 10 (Q) true is returned without checking or requesting storage permission.
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
		callback(true)
	} else {
		requestStoragePermission(tipMsg, false, callback)
	}
}
/**
 * 读写权限统一工具类
 * @param tipMsg 提示语
 * @param alwaysReturn 是否先调用回调
 * @param callback 申请回调
 */
fun Context.requestStoragePermission(
	tipMsg: String, alwaysReturn: Boolean, callback: (Boolean) -> Unit
) {
	// Only WRITE_EXTERNAL_STORAGE is checked and requested; the flow matches the camera helper.
	if (!PermissionHelper2.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
		CommonAlertDialog.Builder(this)
			.setMessage(tipMsg)
			.setPositiveButton(R.string.mobile_common_confirm) { _, _ ->
				PermissionHelper2.with(this).request(
					Manifest.permission.WRITE_EXTERNAL_STORAGE, object : PermissionCallback {
						override fun onClose() {
						}

						override fun onFinish() {
						}

						override fun onDeny(permission: String, i: Int) {
							callback(false)
						}

						override fun onGuarantee(permission: String, i: Int) {
							callback(true)
						}
					})
			}.setNegativeButton(R.string.common_cancel) { _, _ ->
				if (!alwaysReturn) {
					callback(false)
				}
			}.show()
	} else {
		callback(true)
	}
}
