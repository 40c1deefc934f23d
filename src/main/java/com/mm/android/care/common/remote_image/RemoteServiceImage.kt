/*
 * Stores one device's image URLs by name; empty names are skipped, and a missing v2 list URL reads
 * as an empty string.
 */
package com.mm.android.care.common.remote_image

class RemoteServiceImage {

    private val mCache = mutableMapOf<String, String>()

    fun putImageUrl(imageName: String, imageUrl: String) {
        if (imageName.isEmpty()) return
        mCache[imageName] = imageUrl
    }

    fun getV2CommonList(): String = mCache[RemoteServiceImageManager.KEY_V2_COMMON_LIST].orEmpty()
}
