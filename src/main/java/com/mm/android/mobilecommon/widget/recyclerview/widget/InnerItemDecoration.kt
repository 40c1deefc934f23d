/*
 * Sets left and right insets by adapter position. The list's outer edges get the
 * item_horizontal_size dimension, and each inner edge gets 2dp, so neighbouring items end up 4dp
 * apart.
 */
package com.mm.android.mobilecommon.widget.recyclerview.widget

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mm.android.mobilecommon.R

import util.DensityUtil

class InnerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val horizontalMargin =
        context.resources.getDimension(R.dimen.item_horizontal_size).toInt()
    private val sizeGape = DensityUtil.dp2px(2)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childPosition: Int = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        // A single item is both first and last, so it is checked first and gets the outer margin
        // on both sides.
        if (adapter != null && adapter.itemCount == 1) {
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
        } else if (childPosition == 0) {
            outRect.left = horizontalMargin
            outRect.right = sizeGape
        } else if (adapter != null && childPosition + 1 == adapter.itemCount) {
            outRect.left = sizeGape
            outRect.right = horizontalMargin
        } else {
            outRect.left = sizeGape
            outRect.right = sizeGape
        }
    }
}
