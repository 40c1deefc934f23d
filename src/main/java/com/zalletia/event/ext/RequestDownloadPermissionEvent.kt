/*
 * On the UI thread, asks the current FlutterBoost activity for storage read/write and
 * media-location permissions under request code 101. The result arrives in that activity's
 * permission callback. The cast throws if there is no current activity.
 */
package com.zalletia.event.ext

import android.Manifest
import android.app.Activity
import androidx.annotation.UiThread
import androidx.core.app.ActivityCompat
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.RequestDownloadPermissionEvent

@UiThread
fun onReceive(event: RequestDownloadPermissionEvent) {
    ActivityCompat.requestPermissions(
        FlutterBoost.getCurrentActivity() as Activity,
        arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_MEDIA_LOCATION
        ),
        101
    )
}
