/*
 * Wraps a RecyclerView in a FrameLayout and, each time scrolling stops, finds the row under the
 * list's vertical centre and scrolls it into the exact middle. The index of that row is kept in
 * mCenterPosition, which CarouselListViewAdapter reads while binding to highlight it. The view
 * shares dataList with the adapter.
 */
package com.ralrevel.device_set.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources4.LayoutIds
import resources4.ViewIds

class CarouselListView @kotlin.jvm.JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val recyclerView: RecyclerView?

    private val layoutManager: LinearLayoutManager?

    private val adapter: CarouselListViewAdapter?

    private val dataList: MutableList<Int> = mutableListOf()

    /**
     * Reused buffers for getLocationOnScreen; only index 1, the on-screen y coordinate, is read.
     */
    val mLocationRv: IntArray = intArrayOf(0, 0)

    val mLocationItemView: IntArray = intArrayOf(0, 0)

    private val visibleCount = 3

    /**
     * -1 means no row is centred. It is reset each time scrolling goes idle.
     */
    var mCenterPosition = -1

    init {
        LayoutInflater.from(context).inflate(LayoutIds.carouselListView, this)

        recyclerView = findViewById(ViewIds.carouselRecyclerView)
        layoutManager = LinearLayoutManager(context)
        // Set the RecyclerView's properties
        recyclerView?.layoutManager = layoutManager
        adapter = CarouselListViewAdapter(context, this, dataList)
        recyclerView?.adapter = adapter

        // Add a scroll listener
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Check for scroll states like SCROLL_STATE_IDLE
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // This means scrolling has stopped
                    mCenterPosition = findCenterPosition()
                    // Rebinds every visible row, so the old centre loses its highlight and the new
                    // one gains it.
                    adapter?.notifyDataSetChanged()
                    // Snapping calls scrollToPositionWithOffset, which does not produce another
                    // drag.
                    scrollToCenter(mCenterPosition)
                }
            }
        })

    }

    /**
     * 将指定位置的item滚动到最中间
     */
    private fun scrollToCenter(position: Int, animation: Boolean = false) {
        // Posted so the measurement runs after the pending layout. A row that is not laid out yet
        // has height 0, which puts its top edge on the centre line.
        recyclerView?.post {
            val recyclerViewHeight = recyclerView.height
            val itemView = layoutManager?.findViewByPosition(position)
            val itemViewHeight = itemView?.height ?: 0
            // E.g. list 300 px and row 100 px give 150 - 50 = 100 px from the top.
            val offsetY = recyclerViewHeight / 2 - itemViewHeight / 2
            if (!animation) {
                layoutManager?.scrollToPositionWithOffset(position, offsetY)
            }
        }
    }

    /**
     * 查找当前中间的position
     */
    private fun findCenterPosition(): Int {
        if (recyclerView != null) {
            recyclerView.getLocationOnScreen(mLocationRv)
            val rvStartPosition = mLocationRv[1]
            // If the list's top is at screen y 200 and its height is 300, the centre is 350. A row
            // at y 320 that is 100 high covers 320..420 and matches.
            val rvCenterPosition = recyclerView.height/2 + rvStartPosition
            val startPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0 // 开始的下标
            val endPosition = layoutManager?.findLastVisibleItemPosition() ?: 0 // 结束的下标
            // Scans the visible rows top to bottom. Both bounds are inclusive, so when a boundary
            // sits exactly on the centre, the upper row wins.
            for (position in startPosition..<endPosition+1) {
                val itemView = layoutManager?.findViewByPosition(position)
                if (itemView != null) {
                    itemView.getLocationOnScreen(mLocationItemView)
                    val itemPosition = mLocationItemView[1]
                    val itemViewHeight = itemView.height
                    // 如果要查找最中间的item，那么这个Item的可见区域既要是上半部分，也需要是下半部分,且位置也要是中间位置
                    if (rvCenterPosition >= itemPosition && rvCenterPosition <= itemPosition + itemViewHeight) {
                        return position
                    }
                }
            }
        }
        return -1
    }

}
