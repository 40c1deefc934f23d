/*
 * Gives every item the same four offsets, copied from the held Rect whatever the item's position,
 * so the first and last items also get the top and bottom gaps.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 间距
 */
class VerticalSpaceItemDecoration(rect: Rect) : RecyclerView.ItemDecoration() {

    private val rect = rect

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = rect.left
        outRect.top = rect.top
        outRect.right = rect.right
        outRect.bottom = rect.bottom
    }

}
