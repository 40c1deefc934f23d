/*
 * Handles a Flutter permission request. It reads the permission names from the event, finds those
 * in CHECK_LIST that the current FlutterBoost activity lacks, and reports success at once if there
 * are none. Otherwise it shows an info dialog with a message for the first missing permission.
 * Confirming the dialog requests every listed string permission through a PermissionRequester.
 * That requester's listener reports granted or denied to doOnResult as an isSuccess map.
 */
package com.zalletia.event.ext

import android.Manifest
import androidx.annotation.UiThread
import androidx.core.content.ContextCompat
import com.zalletia.R
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.RequestPermissionEvent
import com.mm.android.care.common.utils.DialogUtils
import app.permission.PermissionRequester
import permissioncheck.PermissionHelper2

val CHECK_LIST = listOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.CAMERA
)

/**
 * Permissions outside CHECK_LIST count as held, so they never trigger the dialog.
 */
fun hasNotPermission(permission: String): Boolean =
    CHECK_LIST.contains(permission) && !PermissionHelper2.hasPermission(
        FlutterBoost.instance().currentActivity(),
        permission
    )

@UiThread
fun onReceive(
    requestPermissionEvent: RequestPermissionEvent
) {
    // This is an unchecked cast. It throws if the "permissions" key is missing or is not a List.
    val permissions = requestPermissionEvent.param["permissions"] as List<*>
    val requester = permissionUtil(requestPermissionEvent.doOnResult)

    FlutterBoost.getCurrentActivity().run {
        // First message for a requested permission that has not been granted yet
        val msgOrNotPermit = permissions.asSequence()
            .filterIsInstance<String>()
            .filter { hasNotPermission(it) }
            .map {
                // The sequence is lazy and stops at the first missing permission. For example,
                // with [CAMERA, ACCESS_FINE_LOCATION] both missing, only CAMERA is mapped, giving
                // the camera message. Both storage permissions fall to the file message.
                when {
                    it.equals(Manifest.permission.ACCESS_FINE_LOCATION, true) -> R.string.mobile_flutter_perm_location_wifi_conn

                    it.equals(Manifest.permission.CAMERA, true) -> R.string.mobile_native_frame_permission_camera_message

                    else -> R.string.mobile_flutter_power_file
                }
            }
            .map { getString(it) }
            .firstOrNull()

        if (msgOrNotPermit == null)
            requestPermissionEvent.doOnResult(mapOf("isSuccess" to true))
        else
            DialogUtils.getInstance().showMyInfoDialog(this,
                getString(R.string.mobile_flutter_commonTip),
                msgOrNotPermit,
                getString(R.string.device_module_i_know),
                {
                    val toArray =
                        permissions.filterIsInstance<String>().toTypedArray()
                    // Every string in the input is requested, including ones already granted or
                    // outside CHECK_LIST.
                    requester.requestPermissions(
                        this,
                        toArray
                    )
                },
                ContextCompat.getDrawable(this, R.drawable.alert_prompt_bg),
                ContextCompat.getColor(this, R.color.colorBlue))
    }
}

fun permissionUtil(doOnResult: (Map<String, Any>) -> Unit): PermissionRequester =
    PermissionRequester(
        object : PermissionRequester.PermissionListener {
            override fun onPermissionGranted() {
                doOnResult(mapOf("isSuccess" to true))
            }

            override fun onPermissionDenied() {
                doOnResult(mapOf("isSuccess" to false))
            }

            // The settings result is ignored, so doOnResult is not called on this path.
            override fun onPermissionSetting(result: Boolean) {
            }
        }
    )
