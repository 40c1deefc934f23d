/*
 * Sets the spacing between recording items in a RecyclerView. One subclass handles grids, and two
 * handle horizontal lists. Linear lets the first item sit centred when the list is scrolled to its
 * start, and the last item when it is scrolled to its end. UnAscentLinear does the same with the
 * ends swapped. Both give view type 0 no gap at all. The owning RecordRecyclerView installs one of
 * these at a time.
 */
package com.galtedex.core.ui.timebar

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galtedex.core.utils.lazyNone
import com.galtedex.core.utils.toDp

sealed class RecordItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * The gap is computed once per decoration instance on first use.
     */
    protected val space by lazyNone {
        4.toDp
    }

    class Linear : RecordItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapterPosition = parent.getChildAdapterPosition(view)

            val adapter = parent.adapter ?: return

            val isFisrt = (adapterPosition == 0)
            val isLast = (adapterPosition == adapter.itemCount - 1)

            // A GONE view gets no gap, so hidden items leave no empty space.
            val space = if (view.visibility == View.GONE) {
                0
            } else {
                this.space
            }

            // The first item gets a left inset of half the leftover width, so it can reach the
            // centre; for example, a 1080 px parent and a 200 px item give 440 px.
            if (isFisrt) {
                outRect.left = centerOffset(view, parent)
                outRect.right = space
            } else {
                if (isLast) {
                    outRect.left = space
                    outRect.right = centerOffset(view, parent)
                } else {
                    // Middle items of view type 0 sit flush against their neighbours, and all
                    // other types get the gap on both sides.
                    if (adapter.getItemViewType(adapterPosition) == 0) {
                        outRect.left = 0
                        outRect.right = 0
                    } else {
                        outRect.left = space
                        outRect.right = space
                    }
                }
            }
        }

        private fun centerOffset(view: View, parent: RecyclerView): Int {
            // Uses the child's current measuredWidth, so the inset follows whatever size the child
            // last measured to.
            return (parent.width - view.measuredWidth) / 2
        }
    }

    class UnAscentLinear : RecordItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val adapterPosition = parent.getChildAdapterPosition(view)

            val adapter = parent.adapter ?: return

            val isFirst = (adapterPosition == 0)
            val isLast = (adapterPosition == adapter.itemCount - 1)

            val space = if (view.visibility == View.GONE) {
                0
            } else {
                this.space
            }

            // The first item gets the right-side centring inset and the last item the left-side
            // one. The !isFirst check sends a single-item list to the isFirst branch.
            if (isLast && !isFirst) {
                outRect.left = centerOffset(view, parent)
                outRect.right = space
            } else {
                if (isFirst) {
                    outRect.left = space
                    outRect.right = centerOffset(view, parent)
                } else {
                    if (adapter.getItemViewType(adapterPosition) == 0) {
                        outRect.left = 0
                        outRect.right = 0
                    } else {
                        outRect.left = space
                        outRect.right = space
                    }
                }
            }
        }

        private fun centerOffset(view: View, parent: RecyclerView): Int {
            return (parent.width - view.measuredWidth) / 2
        }

    }

    class Grid : RecordItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Equal gaps on all four sides make the space between neighbouring cells twice the
            // gap.
            outRect.set(space, space, space, space)
        }

        companion object
    }

}
