/*
 * Keeps references to a title text, a select icon, an arrow icon and a card view, looked up once
 * from the inflated item layout, so binding code can set them without repeated findViewById calls.
 */
package com.ralrevel.add_device.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.google.android.material.card.MaterialCardView
import com.ralrevel.add_device.ViewIds

class NetworkSetupMethodVH(layoutId: Int, parent: ViewGroup) : QuickViewHolder(layoutId, parent) {
    val titleText: TextView = itemView.findViewById(ViewIds.tv_title)
    val selectIcon: ImageView = itemView.findViewById(ViewIds.iv_select)
    val arrowIcon: ImageView = itemView.findViewById(ViewIds.iv_arrow)
    val cardView: MaterialCardView = itemView.findViewById(ViewIds.card_view)
}
