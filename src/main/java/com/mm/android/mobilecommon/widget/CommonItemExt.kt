/*
 * Walks the direct children of a LinearLayout to set the dividers of CommonItemView items, or to
 * disable them. A null or non-LinearLayout receiver is ignored.
 */
package com.mm.android.mobilecommon.widget

import android.view.View
import android.widget.LinearLayout

/**
 * 设置LinearLayout下的所有CommonItemView，仅最后一个隐藏底部的分割线，其余都显示
 */
fun View?.adjustItemContainerVisible() {
    if (this == null) return
    if (this !is LinearLayout) return
    val childCount = this.childCount
    // An empty container keeps its visibility untouched.
    if (childCount == 0) return
    var lastVisiblePosition = -1
    var hasVisible = false
    for (i in 0 until childCount) {
        val childAt = this.getChildAt(i)
        if (childAt.visibility == View.VISIBLE) {
            hasVisible = true
            lastVisiblePosition = i
            if (childAt is CommonItemView) {
                childAt.showDivider(true)
            }
        }
    }
    // For example, children [A visible, B gone, C visible] keep the container shown and leave
    // lastVisiblePosition at 2, so only C loses its divider.
    this.visibility = if (hasVisible) View.VISIBLE else View.GONE
    if (lastVisiblePosition != -1) {
        val childView = this.getChildAt(lastVisiblePosition)
        if (childView is CommonItemView) {
            childView.showDivider(false)
        } else if (childView is LinearLayout) {
            // A nested container as the last visible child is handled the same way; only that one
            // child is recursed into.
            childView.adjustItemContainerVisible()
        }
    }
}


/**
 * 将LinearLayout下所有可见的CommonItemView的enable设置为false
 */
fun View?.disableAllCommonItemViews() {
    if (this == null) return
    if (this !is LinearLayout) return
    val childCount = this.childCount
    if (childCount == 0) return
    // Only direct children are visited, and nested layouts stay enabled.
    for (i in 0 until childCount) {
        val childAt = this.getChildAt(i)
        if (childAt.visibility == View.VISIBLE && childAt is CommonItemView) {
            childAt.showViewEnable(false)
        }
    }
}
