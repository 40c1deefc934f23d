/*
 * A linear layout manager whose smooth scrolls run through CenterSmoothScroller instead of the
 * default scroller, while an instant scrollToPosition keeps the parent behaviour.
 */
package com.galtedex.core.ui.timebar

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager( context: Context,  orientation: Int,  reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun scrollToPosition(position: Int) {
        super.scrollToPosition(position)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView,  state: RecyclerView.State, position: Int) {
         val centerSmoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        // The target must be set before startSmoothScroll, which starts scrolling toward it.
        centerSmoothScroller.targetPosition = position
        startSmoothScroll(centerSmoothScroller)
    }
}
