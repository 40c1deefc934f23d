/*
 * Walks a LinearLayout's children from last to first to find the last visible one. It turns off
 * that child's divider, or applies the same treatment recursively when the child is itself a
 * LinearLayout.
 */
package com.mm.android.mobilecommon.ext

import android.view.View
import android.widget.LinearLayout
import com.mm.android.mobilecommon.widget.CommonItemView

// Hides the container when no child is visible and hides the divider of the last visible item.
fun adjustItemContainerVisible(view: View?) {
    if (view == null)
        return
    if (view !is LinearLayout)
        return
    val linearLayout = view as LinearLayout
    val childCount = linearLayout.childCount
    // An empty container returns early and keeps its current visibility.
    if (childCount == 0)
        return
    var isAllChildGone = true
    var latestVisibleChangePosition = -1
    // Children VISIBLE, VISIBLE, GONE give position 1.
    for (i in childCount - 1 downTo 0) {
        val childAt = linearLayout.getChildAt(i)
        if (childAt.visibility == View.VISIBLE) {
            isAllChildGone = false
            latestVisibleChangePosition = i
            break
        }
    }
    linearLayout.visibility = if (isAllChildGone) View.GONE else View.VISIBLE
    // Only the last visible child is touched; earlier dividers are never switched back on here.
    if (latestVisibleChangePosition != -1) {
        val childAt = linearLayout.getChildAt(latestVisibleChangePosition)
        if (childAt is CommonItemView) {
            childAt.showDivider(false)
        } else if (childAt is LinearLayout) {
            adjustItemContainerVisible(childAt)
        }
    }
}
