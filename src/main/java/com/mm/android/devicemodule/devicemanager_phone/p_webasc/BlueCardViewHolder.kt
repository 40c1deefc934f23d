/*
 * Holds one blue card list item's views. Each child view, from the container layout to the value
 * text, is found once when the holder is created. Binding code can then set them directly without
 * searching the item's view tree again. All seven ids must be in the item layout.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_webasc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import resources.R

class BlueCardViewHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {
    val containerLayout: ConstraintLayout = rootView.findViewById(R.id.blue_card_item_layout)
    val nameText: TextView = rootView.findViewById(R.id.blue_card_name)
    val detailText: TextView = rootView.findViewById(R.id.blue_card_detail)
    val iconImage: ImageView = rootView.findViewById(R.id.blue_card_icon)
    val statusText: TextView = rootView.findViewById(R.id.blue_card_status)
    val arrowImage: ImageView = rootView.findViewById(R.id.blue_card_arrow)
    val valueText: TextView = rootView.findViewById(R.id.blue_card_value)
}
