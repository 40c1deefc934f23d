/*
 * Gives every RecyclerView item the same inset: left and right margins (16dp each by default,
 * settable by subclasses or callers) and a fixed 8dp above and below, so two stacked cards end up
 * 16dp apart.
 */
package com.mm.android.mobilecommon.widget.recyclerview.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import util.DensityUtil

open class CardItemDecoration @JvmOverloads constructor(
    protected val leftMargin: Int = DensityUtil.dp2px(16),
    protected val rightMargin: Int = DensityUtil.dp2px(16),
) : RecyclerView.ItemDecoration() {

    protected val verticalMargin: Int = DensityUtil.dp2px(8)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = leftMargin
        outRect.top = verticalMargin
        outRect.right = rightMargin
        outRect.bottom = verticalMargin
    }
}
