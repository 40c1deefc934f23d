/*
 * Base grid holder whose bind does nothing; the adapter uses it unchanged for empty placeholder
 * rows.
 */
package com.talberel.android.localfile.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import localfile.preview.PreviewItem

open class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(mediaList: List<PreviewItem>, position: Int) {}
}
