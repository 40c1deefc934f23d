/*
 * Callbacks for opening a picture or a video; pictureView returns false by default, so
 * implementers must write only videoView.
 */
package com.talberel.android.localfile

import localfile.preview.PreviewItem

interface MediaActionListener {

    fun pictureView(index: Int, mediaBean: PreviewItem, dataSource: List<String>): Boolean {
        return false
    }

    fun videoView(index: Int, mediaBean: PreviewItem, dataSource: List<String>): Boolean
}
