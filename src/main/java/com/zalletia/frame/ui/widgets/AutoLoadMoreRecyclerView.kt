/*
 * A RecyclerView that checks, on each scroll event, whether loading more is enabled and the last
 * adapter item is visible; if both hold, it calls the listener. While the last item stays visible,
 * consecutive downward scroll events each call the listener again. Disabling loading more stops
 * these calls.
 */
package com.zalletia.frame.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that asks its listener for the next page when, with loading more enabled, it is scrolled
 * down to its last item.
 */
class AutoLoadMoreRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface LoadMoreListener {
        fun loadMore()
    }

    private var loadMoreEnabled = false
    private var loadMoreListener: LoadMoreListener? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 limits this to downward scrolls, so scrolling up or a layout pass with dy
                // 0 never asks for a page.
                if (dy > 0 && loadMoreEnabled && isAtLastItem()) {
                    loadMoreListener?.loadMore()
                }
            }
        })
    }

    fun setLoadMoreEnabled(enabled: Boolean) {
        loadMoreEnabled = enabled
    }

    fun setLoadMoreListener(listener: LoadMoreListener?) {
        loadMoreListener = listener
    }

    private fun isAtLastItem(): Boolean {
        // Only LinearLayoutManager and its subclasses are checked; any other layout manager yields
        // false, so loading more never fires.
        val manager = layoutManager as? LinearLayoutManager ?: return false
        val count = adapter?.itemCount ?: 0
        // For example, with 20 items this is true once position 19 is visible. An empty list never
        // counts as being at the end.
        return count > 0 && manager.findLastVisibleItemPosition() >= count - 1
    }
}
