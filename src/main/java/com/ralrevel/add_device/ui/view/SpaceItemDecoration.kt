/*
 * Gives every RecyclerView item a bottom offset of space and no other offset, so consecutive items
 * sit space apart.
 */
package com.ralrevel.add_device.ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.set(0, 0, 0, space)
    }
}
