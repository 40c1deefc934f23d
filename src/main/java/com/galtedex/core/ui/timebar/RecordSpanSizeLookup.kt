/*
 * Tells the grid layout how many columns each position spans by looking up that position's item
 * through the view's cover adapter.
 */
package com.galtedex.core.ui.timebar

import androidx.recyclerview.widget.GridLayoutManager

/**
 * 录像栅格的跨列规则：日期标题横跨三列，录像项占一列。
 */
internal class RecordSpanSizeLookup(private val view: RecordTimeLineView) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val info = view.recordCoverAdapter?.getItemInfo(position)
        // A missing adapter or missing item info falls back to one column, so only confirmed title
        // rows span three.
        return if (info?.isTitle == true) {
            SPAN_SIZE
        } else {
            DEFAULT_SPAN_SIZE
        }
    }

    private companion object {
        private const val SPAN_SIZE = 3
        private const val DEFAULT_SPAN_SIZE = 1
    }
}
