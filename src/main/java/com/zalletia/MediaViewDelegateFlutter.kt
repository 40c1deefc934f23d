/*
 * Sends media taps to Flutter instead of opening a native screen. Pictures send the whole
 * dataSource list and the tapped index as a photoGalleryScreen event, and videos send the tapped
 * item's path as a localVideoPlay event. Both methods return true.
 */
package com.zalletia

import com.talberel.android.localfile.MediaActionListener
import com.idlefish.flutterboost.FlutterBoost
import localfile.preview.PreviewItem

class MediaViewDelegateFlutter: MediaActionListener {

    override fun pictureView(index: Int, mediaBean: PreviewItem, dataSource: List<String>): Boolean {
        val map: HashMap<String, Any> = HashMap()
        map.put("images", dataSource)
        map.put("index", index)
        FlutterBoost.instance().sendEventToFlutter("photoGalleryScreen", map);
        return true
    }

    override fun videoView(index: Int, mediaBean: PreviewItem, dataSource: List<String>): Boolean {
        var hashMap: HashMap<String?, Any?> = HashMap()
        hashMap.put("filePath", mediaBean.getPath())
        FlutterBoost.instance().sendEventToFlutter("localVideoPlay", hashMap)
        return true
    }

}
