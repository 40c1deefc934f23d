/*
 * Adds a vertical gap of itemSpacing pixels above every RecyclerView item except the one at
 * adapter position 0, leaving the other sides without offset.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val itemSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = 0
        outRect.right = 0
        outRect.bottom = 0
        // 为非第一个item的顶部添加间距
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = itemSpacing
        }
    }
}
