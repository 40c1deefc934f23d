/*
 * Lets a host open a video or picture preview; pictureView returns false unless overridden.
 */
package com.talberel.android.localfile

import preview.item.PreviewItem

interface MediaViewCallback {
    fun videoView(index: Int, mediaBean: PreviewItem, dataSource: List<String>): Boolean

    fun pictureView(index: Int, mediaBean: PreviewItem, dataSource: List<String>): Boolean {
        return false
    }
}
