/*
 * Scroll listener base that keeps two flags, scrolling and dragging, and overrides no callback;
 * subclasses set the flags from scroll states.
 */
package com.galtedex.core.ui.timebar

import androidx.recyclerview.widget.RecyclerView

abstract class ScrollListener : RecyclerView.OnScrollListener() {
    private var scrolling = false
    /**
     * Also cleared by the seek dispatcher when a bar drag starts.
     */
    private var dragging = false
    fun isDragging():Boolean{
        return dragging
    }
    fun isScrolling():Boolean{
        return scrolling
    }

    fun setDragging(value:Boolean){
        dragging=value
    }
    fun setScrolling(value:Boolean){
        scrolling=value
    }
}
