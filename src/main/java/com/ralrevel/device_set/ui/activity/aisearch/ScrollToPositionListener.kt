/*
 * One-shot layout listener that unregisters itself on the first global layout, so later passes do
 * not scroll again, then asks the activity to scroll to the stored position.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.view.ViewTreeObserver

import androidx.recyclerview.widget.RecyclerView

class ScrollToPositionListener(
    private val list: RecyclerView,
    private val activity: AISearchResultActivity,
    private val position: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        list.viewTreeObserver.removeOnGlobalLayoutListener(this)
        activity.scrollToPosition(position, false)
    }
}
