/*
 * Blank view whose measured height equals the status bar height, so placing it in a layout
 * reserves room under the status bar; its width follows the size in the parent's spec.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.mm.android.mobilecommon.utils.StatusBarUtils

/**
 * 状态栏占位View
 */
class StatusBarSeatView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        context?.let{
            try {
                // Replaces the height that super just measured; if the height lookup throws, the
                // stack trace is printed and super's measurement stays.
                setMeasuredDimension(
                    MeasureSpec.getSize(widthMeasureSpec),
                    StatusBarUtils.getViewStatusBarHeight(it)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
