/*
 * Holds the title text, check box and icon views of one channel row in the multi-window channel
 * list, looking each up once from the row's view when the holder is built.
 */
package com.ralrevel.play.view.channelSelect

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import res.ViewIds

internal class MultiWindowChannelItemViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

    //内容
    val titleView: TextView = itemView.findViewById(ViewIds.v1)

    //是否选中
    val checkBox: CheckBox = itemView.findViewById(ViewIds.Y0)

    val iconView: ImageView = itemView.findViewById(ViewIds.h0)
}
