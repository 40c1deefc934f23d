/*
 * Looks up the icon, tick and title views of one row once, when the holder is created, so binding
 * reuses them. The row layout must contain all three ids, because the fields are non-null.
 */
package com.jaltenia.sdk.widget.popwindow

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import bg.IdRes2

class MarkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val iconView: AppCompatImageView = itemView.findViewById(IdRes2.popItemIcon)
    val tickView: AppCompatImageView = itemView.findViewById(IdRes2.popItemTick)
    val titleView: AppCompatTextView = itemView.findViewById(IdRes2.popItemTitle)
}
