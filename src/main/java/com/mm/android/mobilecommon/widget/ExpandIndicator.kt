/*
 * Clickable row showing an expand or fold label, a count in parentheses and an arrow that turns
 * 180 degrees when expanded. A click calls toggle, which flips isExpand, animates the arrow,
 * refreshes the label and notifies onExpandListener. Setting isExpand directly updates the label
 * and arrow at once but does not notify the listener.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.mobilecommon.R

class ExpandIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var count: Int = 0
        set(value) {
            field = value
            // For example, count = 3 shows "(3)".
            refreshCount(field)
        }
    var isExpand = false
        set(value) {
            field = value
            refreshStateText()
            refreshArrow()
        }

    private val ivArrow: View
    private val tvExpand: TextView
    private val tvCount: TextView

    var onExpandListener: OnExpandListener? = null

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_expand, this, true)
        ivArrow = rootView.findViewById(R.id.iv_arrow)
        tvExpand = rootView.findViewById(R.id.tv_expand)
        tvCount = rootView.findViewById(R.id.tv_count)
        setOnClickListener {
            toggle()
        }
    }

    private fun refreshArrow() {
        ivArrow.rotation = if (isExpand) 180f else 0f
    }

    private fun refreshCount(count: Int) {
        tvCount.text = "($count)"
    }

    private fun refreshStateText() {
        tvExpand.setText(if (isExpand) R.string.web_cos_fold else R.string.mobile_flutter_site_expand)
    }

    /**
     * Call after setting onExpandListener so the listener is told the starting state; the arrow is
     * not refreshed here.
     */
    fun init() {
        refreshStateText()
        onExpandListener?.onExpand(isExpand)
    }

    fun toggle() {
        isExpand = !isExpand
        ivArrow.animate()
            .rotation(if (isExpand) 180f else 0f)
            .setDuration(200)
            .start()
        refreshStateText()
        // The listener receives the new state after the label has been updated.
        onExpandListener?.onExpand(isExpand)
    }

    interface OnExpandListener {
        fun onExpand(isExpand: Boolean)
    }
}
