/*
 * A clickable row with an arrow and a label that switches between expanded and collapsed. A click
 * calls toggle, which flips isExpand, animates the arrow between 0 and 180 degrees, rewrites the
 * label and tells onExpandListener the new state. With showCount the label formats count into the
 * expand or retract text; without it the label shows fixed expand or fold text.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mm.android.mobilecommon.R
import com.galtedex.core.utils.AppGlobals

class SmbExpandIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val ivArrow: View
    private val tvExpand: TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.smb_view_expand, this, true)
        ivArrow = view.findViewById<View>(R.id.iv_arrow)
        tvExpand = view.findViewById<TextView>(R.id.tv_expand)

        setOnClickListener {
            toggle()
        }
    }

    /**
     * Setting this directly updates the label and arrow at once, with no animation and no listener
     * call; only toggle and init notify.
     */
    var isExpand: Boolean = false
        set(value) {
            field = value
            refreshStateText()
            refreshArrow()
        }

    /**
     * Only the label is re-rendered. For example, count 5 while collapsed with showCount on puts 5
     * into the expand-channels text.
     */
    var count: Int = 0
        set(value) {
            field = value
            refreshCount(value)
        }

    private fun refreshArrow() {
        ivArrow.rotation = if (isExpand) 180f else 0f
    }

    private fun refreshCount(count:Int) {
        if (isExpand) {
            if (showCount){
                tvExpand.text = String.format(AppGlobals.getApplication().getString(R.string.Common_Home_Retract_Channels), count)
            }
            else{
                tvExpand.setText(R.string.web_cos_fold)
            }
        } else {
            if (showCount){
                tvExpand.text = String.format(AppGlobals.getApplication().getString(R.string.Common_Home_Expand_Channels), count)
            }
            else{
                tvExpand.setText(R.string.mobile_flutter_site_expand)
            }
        }
    }
    private fun refreshStateText() {
        if (isExpand) {
            if (showCount){
                tvExpand.text = String.format(AppGlobals.getApplication().getString(R.string.Common_Home_Retract_Channels), count)
            }
            else{
                tvExpand.setText(R.string.web_cos_fold)
            }
        } else {
            if (showCount){
                tvExpand.text = String.format(AppGlobals.getApplication().getString(R.string.Common_Home_Expand_Channels), count)
            }
            else{
                tvExpand.setText(R.string.mobile_flutter_site_expand)
            }
        }
    }

    /**
     * Changing showCount alone does not re-render the label, so this pushes the current state to
     * the label and the listener; it leaves the arrow as it is.
     */
    fun init() {
        refreshStateText()
        onExpandListener?.onExpand(isExpand)
    }

    fun toggle() {
        // The isExpand setter snaps the arrow to its end angle, so the old angle is saved and
        // restored here and the animation starts from where the arrow was.
        val fromRotation = ivArrow.rotation
        isExpand = !isExpand
        ivArrow.rotation = fromRotation
        // 执行箭头动画
        ivArrow.animate()
            .rotation(if (isExpand) 180f else 0f)
            .setDuration(200)
            .start()
        // 更新文字
        refreshStateText()
        onExpandListener?.onExpand(isExpand)
    }

    var onExpandListener: OnExpandListener? = null

    var showCount = true

    interface OnExpandListener {
        fun onExpand(isExpand: Boolean)
    }
}
