/*
 * Starts a cloud picture download from the event's params and reports its Int result through the
 * event's callback, posted via the main entrance's handler.
 */
package com.zalletia.event.ext

import callback.ResultCallback
import com.zalletia.MainEntrance
import com.zalletia.frame.utils.CloudPicDownDispatcher
import com.google.gson.Gson
import com.mm.android.care.common.flutter_plugin.CloudDownloadPicEvent

fun onReceive(floatViewEvent: CloudDownloadPicEvent) {
    val mKey = floatViewEvent.param["mKey"] as String
    val mImageDescOffset = floatViewEvent.param["mImageDescOffset"] as String
    val gson = Gson()
    // The source list reaches the dispatcher as a JSON string, not as a list.
    val json = gson.toJson(floatViewEvent.param["mImageSrcArray"] as ArrayList<*>)
    val mImageSrcArray = json
    val externalCacheDir = MainEntrance.getInstance().context.getExternalFilesDir("temp")
    val mSavePath = externalCacheDir?.path
    val mHalf1FileName = floatViewEvent.param["mHalf1FileName"] as String
    // When getExternalFilesDir returns null, no dispatcher runs and doOnResult is never called.
    mSavePath?.let {
        val dispatcher = CloudPicDownDispatcher(mKey, mImageDescOffset, mImageSrcArray, it,
            mHalf1FileName,
            ResultCallback<Int> { result ->
                MainEntrance.getInstance().handler.post {
                    floatViewEvent.doOnResult.invoke(mapOf("result" to result))
                }
            })
        dispatcher.execute()
    }
}
