/*
 * Holds a filter row's image animation view and name text view, found once by id when the holder
 * is created so that every bind reuses them.
 */
package com.ralrevel.add_device.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ralrevel.add_device.ViewIds

class FilterDeviceTypeVH(
    resId: Int,
    parent: ViewGroup
) : QuickViewHolder(resId, parent) {
    val animationView: LottieAnimationView = itemView.findViewById(ViewIds.deviceTypeImage)
    val textView: TextView = itemView.findViewById(ViewIds.deviceTypeName)
}
