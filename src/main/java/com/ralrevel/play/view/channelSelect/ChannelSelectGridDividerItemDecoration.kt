/*
 * Sets padding around channel grid items from a spacing of 16dp converted to pixels. The sides
 * come from the type of the object sectionAdapter.v returns for the item's adapter position, and
 * from whether sectionAdapter.w returns zero for it. Top padding is the full spacing at position 0
 * and half of it further down.
 */
package com.ralrevel.play.view.channelSelect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.extensions.dpIntToPx
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class ChannelSelectGridDividerItemDecoration constructor(channelSectionAdapter: SectionedRecyclerViewAdapter) :
    RecyclerView.ItemDecoration() {
    private val sectionAdapter = channelSectionAdapter
    private val spacing = 16.dpIntToPx()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition gives -1 for a view with no adapter position, and such views
        // keep the offsets super set.
        if (position > -1) {
            val section = sectionAdapter.v(position)
            if (0 != sectionAdapter.w(position)) {
                if (section is ExpandableChannelSection) {
                    outRect.right = spacing
                    outRect.left = spacing
                } else if (section is CommonChannelSection) {
                    outRect.left = spacing
                    outRect.right = spacing
                    if (position != 0) {
                        // Half spacing uses integer division. With spacing at 42px, the first item
                        // gets 42px on top and later ones get 21px.
                        outRect.top = spacing / 2
                    } else {
                        outRect.top = spacing
                    }
                }
            } else {
                if (0 == sectionAdapter.w(position)) {
                    if (section is FavoriteHeaderSection || section is ExpandableChannelSection) {
                        outRect.right = spacing
                        outRect.left = spacing
                    }

                    if (position == 0) {
                        outRect.top = spacing
                    } else {
                        outRect.top = spacing / 2
                    }
                }
            }
        }
    }
}
