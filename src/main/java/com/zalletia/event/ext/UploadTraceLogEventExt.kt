/*
 * Exports trace logs for the time range that TimeUtils derives from a Flutter-supplied timestamp.
 * It then reports the outcome back to Flutter together with the device info code from
 * TraceLogger.getDeviceInfo. Progress is only logged, and the single completion callback sends the
 * sendUploadTraceLogAction event.
 */
package com.zalletia.event.ext

import android.os.Handler
import android.os.Looper
import com.idlefish.flutterboost.FlutterBoost
import com.mm.android.care.common.flutter_plugin.UploadTraceLogEvent
import com.mm.android.care.common.utils.TimeUtils
import java.util.Calendar
import logger2.NorveBexLogger as TraceLogger
import callback.TraceCallback
import logging.AppLogger

fun onReceive(event : UploadTraceLogEvent) {
    val timeStamp = event.param["timeStamp"] as String?
    val uploadAppLogReq = Calendar.getInstance()
    // timeStamp must be a millisecond count in text form. A missing or non-numeric value throws
    // here, with no catch.
    uploadAppLogReq.timeInMillis = timeStamp!!.toLong()
    AppLogger.log("34944", "time  ${uploadAppLogReq.time}")
    // getBeginDate and getEndDate turn the instant into the start and end bounds passed to
    // exportLogs.
    val beginDate = TimeUtils.getBeginDate(uploadAppLogReq.time).time
    val endDate = TimeUtils.getEndDate(uploadAppLogReq.time).time
    val currentActivity = FlutterBoost.getCurrentActivity()
    // The device info code is read once, before the export, and sent back as logCode.
    val uuid = TraceLogger.getDeviceInfo(currentActivity!!)
    TraceLogger.exportLogs(beginDate, endDate, currentActivity, object :
        TraceCallback {
        override fun onComplete(success: Boolean, message: String?, error: Error?) {
            AppLogger.log("FlutterReceiver", "onComplete $success $message $error")
            // The send is posted to the main looper, so sendEventToFlutter runs on the main thread
            // whatever thread onComplete arrives on.
            Handler(Looper.getMainLooper()).post {
                FlutterBoost.instance().sendEventToFlutter(
                    "sendUploadTraceLogAction",
                    mapOf("result" to success, "logCode" to uuid)
                )
            }
        }

        override fun onProgress(progress: Float) {
            AppLogger.log("FlutterReceiver", "progress $progress")
        }
    })
}
