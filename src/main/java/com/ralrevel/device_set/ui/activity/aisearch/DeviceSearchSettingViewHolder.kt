/*
 * Holds the name label, check image and icon image of one channel row, found by id once when the
 * holder is created.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder
import resources4.ViewIds

/**
 * 通道选择列表项
 */
class DeviceSearchSettingViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val labelView: AppCompatTextView = itemView.findViewById(ViewIds.itemName)
    val checkView: AppCompatImageView = itemView.findViewById(ViewIds.itemCheck)
    private val iconView: AppCompatImageView = itemView.findViewById(ViewIds.itemIcon)
}
