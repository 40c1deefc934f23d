/*
 * Launches a photo capture screen for a device auth code and returns the picture to the caller. A
 * consumer registered for request code 288 receives the result, reads the image from its content
 * URI on a background task, and reports its Base64 text with the scanned QR serial.
 */
package com.zalletia.event.ext

import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.mm.android.care.common.flutter_plugin.GoUnbindTakePhotoEvent
import com.mm.android.deviceaddphone.p_scan.TakePicFromManualActivity
import com.mm.android.deviceaddphone.p_scan.TakePicFromSystemActivity
import threading.AsyncTaskUtil

fun GoUnbindTakePhotoEvent.onReceive() {
    val auCode = param["auCode"] as String?
    val type = param["type"] as Int?
    FlutterBoostActivity.registerConsumer(288) { data ->
        val imagePath = data?.getStringExtra("picUrl") ?: ""
        val qrCode = data?.getStringExtra("QRSn") ?: ""
        var imageBase64 = ""
        AsyncTaskUtil.run({
            try {
                if (imagePath.isNotEmpty()) {
                    FlutterBoost.getCurrentActivity().contentResolver.openInputStream(Uri.parse(imagePath))
                        ?.use {
                            val data = it.readBytes()
                            imageBase64 = Base64.encodeToString(data, Base64.NO_WRAP)
                        }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // An empty image path, a read failure or an empty file leaves imageBase64 empty, and
            // then no result is sent.
            if (imageBase64.isNotEmpty()) {
                doOnResult(mapOf("qrCode" to qrCode, "base64" to imageBase64))
            }
        })
    }
    // type 1 selects the manual capture screen; any other value, including a missing one, uses the
    // system capture screen.
    val intent = if (type != 1) {
        Intent(FlutterBoost.getCurrentActivity(), TakePicFromSystemActivity::class.java)
    } else {
        Intent(FlutterBoost.getCurrentActivity(), TakePicFromManualActivity::class.java)
    }
    intent.putExtra("deviceAuthCode", auCode)
    // Request code 288 matches the consumer registered above, which is how the result is routed
    // back.
    FlutterBoost.getCurrentActivity().startActivityForResult(intent, 288)
}
