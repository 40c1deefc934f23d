/*
 * Gives card-type RecyclerView items horizontal margins with no top gap, adds the vertical margin
 * above an item that directly precedes a card, and leaves every other item to the base
 * decoration's offsets.
 */
package com.mm.android.devicemodule.devicemanager_phone.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mm.android.mobilecommon.widget.recyclerview.widget.CardItemDecoration

class HomeCardItemDecoration : CardItemDecoration() {

    // item view types laid out as cards
    private val cardViewTypes = listOf(11, 12)
    /**
     * For example, with view types 5, 11, 12: item 5 is followed by a card, so it gets leftMargin
     * with verticalMargin on top. Items 11 and 12 get top 0, so consecutive cards touch, and both
     * card cases set bottom to 0.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val curViewType = parent.adapter?.getItemViewType(position)
        val nextViewType = parent.adapter?.getItemViewType(position + 1)
        if (cardViewTypes.contains(curViewType)) {
            outRect.left = leftMargin
            outRect.top = 0
        }else if(cardViewTypes.contains(nextViewType)){
            outRect.left = leftMargin
            outRect.top = verticalMargin
        } else {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        outRect.right = rightMargin
        outRect.bottom = 0
    }
}
