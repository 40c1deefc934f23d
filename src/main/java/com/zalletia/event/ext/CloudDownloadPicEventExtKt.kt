/*
 * Starts a cloud picture download with CloudPicDownDispatcher, passing the key, the offset, the
 * image source list serialized to JSON, the app's external "temp" directory and a file name. The
 * dispatcher's result is returned to Flutter under "result". If the external files directory is
 * unavailable, nothing runs and the caller is never answered.
 */
@file:JvmName("CloudDownloadPicEventExtKt")

package com.zalletia.event.ext

import com.zalletia.MainEntrance
import com.zalletia.frame.utils.CloudPicDownDispatcher
import com.google.gson.Gson
import com.mm.android.care.common.flutter_plugin.CloudDownloadPicEvent

internal fun onReceive(floatViewEvent: CloudDownloadPicEvent) {
    val mkey = floatViewEvent.param["mKey"] as String
    val mImageDescOffset = floatViewEvent.param["mImageDescOffset"] as String
    val gson = Gson()
    val mImageSrcArray = gson.toJson(floatViewEvent.param["mImageSrcArray"] as ArrayList<*>)
    val mTempFilePath = MainEntrance.getInstance().context.getExternalFilesDir("temp")?.path
    val mHalf1FileName = floatViewEvent.param["mHalf1FileName"] as String

    mTempFilePath?.let {
        CloudPicDownDispatcher(mkey, mImageDescOffset, mImageSrcArray, it, mHalf1FileName) {
            // Posting through MainEntrance's handler delivers the answer on that handler's thread,
            // whichever thread the dispatcher calls back on.
            MainEntrance.getInstance().handler.post {
                floatViewEvent.doOnResult(mapOf("result" to it))
            }
        }.execute()
    }
}
