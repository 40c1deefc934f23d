/*
 * Binds one row of a mixed list of date headers and media items and handles taps on it. Date rows
 * only show their name. Media rows show a label, a thumbnail and a path, plus a selection overlay.
 * A tap toggles selection while MyFileActivity is in edit mode and reports the counts to the
 * callback. Otherwise it passes the item's position among media items and the list of all media
 * paths.
 */
package com.talberel.android.localfile.ui

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talberel.android.localfile.LocalFileViewIds
import localfile.preview.DatePreviewItem
import localfile.preview.ImagePreviewItem
import localfile.preview.PreviewItem
import localfile.preview.VideoPreviewItem

class MyFileViewHolder(itemView: View, private val onItemClickListener: ResultCallback) : EmptyViewHolder(itemView) {

    override fun bind(mediaList: List<PreviewItem>, position: Int) {
        val mediaInfo = mediaList[position]
        // Date headers are dropped, so the index counts media items only; for [date, image, image,
        // date, video], position 4 gives onlyMediaIndex 2.
        val onlyMedia = mediaList.filter { it is VideoPreviewItem || it is ImagePreviewItem }
        val onlyMediaIndex = onlyMedia.indexOf(mediaInfo)
        if (mediaInfo is DatePreviewItem) {
            mediaInfo.showName(itemView.findViewById(LocalFileViewIds.dateText))
        } else {
            val path = when (mediaInfo) {
                is ImagePreviewItem -> mediaInfo.getPath()
                is VideoPreviewItem -> mediaInfo.getPath()
                else -> ""
            }
            // For "/sdcard/DCIM/a.jpg" the parts are "", "sdcard", "DCIM" and "a.jpg", so the
            // label is "DCIM sdcard/DCIM/a.jpg". The path needs at least one '/' for index size -
            // 2 to exist.
            val path2d = path.split('/')
            itemView.findViewById<TextView>(LocalFileViewIds.nameText).text = "${path2d[path2d.size - 2]} ${path.substring(path.indexOf('/') + 1)}"
            mediaInfo.loadImage(itemView.findViewById(LocalFileViewIds.thumbImage))
            mediaInfo.showPathText(itemView.findViewById(LocalFileViewIds.pathText), path)

            val longIcon = itemView.findViewById<RelativeLayout>(LocalFileViewIds.selectedLayout)
            // selectedLayout and unselectedLayout are always shown in opposite states.
            longIcon.visibility = if (mediaInfo.isSelected) View.VISIBLE else View.GONE
            val shortIcon = itemView.findViewById<RelativeLayout>(LocalFileViewIds.unselectedLayout)
            shortIcon.visibility = if (mediaInfo.isSelected) View.GONE else View.VISIBLE
            itemView.setOnClickListener {
                if (MyFileActivity.isEditMode()) {
                    mediaInfo.isSelected = !mediaInfo.isSelected
                    longIcon.visibility = if (mediaInfo.isSelected) View.VISIBLE else View.GONE
                    shortIcon.visibility = if (mediaInfo.isSelected) View.GONE else View.VISIBLE
                    // Recounts over the whole list on each tap: setEditable gets whether any media
                    // item is selected, and setLoading whether all of them are.
                    val allMedia = mediaList.filter { it is ImagePreviewItem || it is VideoPreviewItem }
                    val choicedCount = allMedia.filter { it.isSelected }.size
                    onItemClickListener.setEditable(choicedCount > 0)
                    onItemClickListener.setLoading(choicedCount == allMedia.size)
                } else onItemClickListener.onResult(onlyMediaIndex, mediaInfo, onlyMedia.map {
                    when (it) {
                        is ImagePreviewItem -> it.getPath()
                        is VideoPreviewItem -> it.getPath()
                        else -> ""
                    }
                })
            }
        }
    }
}
