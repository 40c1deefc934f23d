/*
 * Turns a paged list of preview items into grid rows of four kinds, with a separate layout for
 * each kind, and keeps per-item selection flags. The view type is chosen from the item's class,
 * onCreateViewHolder inflates the matching layout, and each holder is bound with the whole list
 * and its position. Selection is changed in place on the items, and the diff callback compares
 * only identity and path, so the selection methods redraw everything themselves.
 */
package com.talberel.android.localfile.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.talberel.android.localfile.LayoutRes2
import localfile.preview.DatePreviewItem
import localfile.preview.ImagePreviewItem
import localfile.preview.PreviewItem
import localfile.preview.VideoPreviewItem

/**
 * A paged list adapter for the local media grid: date headers, videos, photos and an empty placeholder.
 */
class MediaListAdapter(private val onItemClickListener: ResultCallback) :
    PagedListAdapter<PreviewItem, EmptyViewHolder>(DIFF_CALLBACK) {
    /**
     * 全选图片和视频
     */
    fun selectAll() {
        // Only videos and images become selected; date headers and placeholders keep their flag.
        // With no list this does nothing but the redraw.
        currentList?.forEach {
            if (it is VideoPreviewItem || it is ImagePreviewItem) {
                it.isSelected = true
            }
        }
        // A full redraw is needed because the flags change on the same item objects, which the
        // diff callback would not detect.
        notifyDataSetChanged()
    }

    fun deselectAll() {
        // Unlike selectAll, this clears the flag on every item, headers and placeholders included.
        currentList?.forEach {
            it.isSelected = false
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {
        // The holder gets the whole list and picks its own item by position; this throws if no
        // list has been submitted.
        holder.bind(currentList!!, position)
    }

    override fun getItemViewType(position: Int): Int {
        // Checked in order; anything that is not a date, video or image, including a null item, is
        // treated as EMPTY.
        if (getItem(position) is DatePreviewItem) {
            return DATE
        } else if (getItem(position) is VideoPreviewItem) {
            return VIDEO
        } else if (getItem(position) is ImagePreviewItem) {
            return PHOTO
        }
        return EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val holder: EmptyViewHolder
        val view: View
        // EMPTY gets the base holder whose bind does nothing, while the other three kinds share
        // MyFileViewHolder with different layouts.
        when (viewType) {
            VIDEO -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes2.item_media_video, parent, false)
                holder = MyFileViewHolder(view, onItemClickListener)
            }
            EMPTY -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes2.item_media_empty, parent, false)
                holder = EmptyViewHolder(view)
            }
            PHOTO -> {
                view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes2.item_media_photo, parent, false)
                holder = MyFileViewHolder(view, onItemClickListener)
            }
            else -> {
                // DATE lands here together with any unknown view type.
                view = LayoutInflater.from(parent.context)
                    .inflate(LayoutRes2.item_media_date, parent, false)
                holder = MyFileViewHolder(view, onItemClickListener)
            }
        }
        return holder
    }

    companion object {
        /**
         * The view type ids only need to be distinct.
         */
        private const val DATE = 0
        private const val VIDEO = 1
        private const val EMPTY = 2
        private const val PHOTO = 3

        /**
         * This diff callback informs the PagedListAdapter how to compute list differences when new
         * PagedLists arrive.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PreviewItem>() {
            /**
             * 内容不一致时返回false,更新list中的内容
             */
            override fun areContentsTheSame(oldItem: PreviewItem, newItem: PreviewItem): Boolean {
                // Items count as unchanged when their paths match, so a change in selection alone
                // does not cause a rebind.
                return oldItem.getPath() == newItem.getPath()
            }

            /**
             * 新的和旧的不是一个item时，返回false
             */
            override fun areItemsTheSame(oldItem: PreviewItem, newItem: PreviewItem): Boolean =
                oldItem == newItem
        }
    }
}
