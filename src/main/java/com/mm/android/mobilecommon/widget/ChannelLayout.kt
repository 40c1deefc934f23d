/*
 * Measures its children as a normal FrameLayout, except when showGap is on and the context is an
 * Activity. Then it forces an exact width of the window width minus 84 dp, ignoring the parent's
 * width spec.
 */
package com.mm.android.mobilecommon.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.mm.android.mobilecommon.utils.UIUtils
import util.DensityUtil

class ChannelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    var showGap = false
        set(value) {
            field = value
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSpec = widthMeasureSpec
        // With any other kind of context, the parent's spec is kept unchanged.
        if (showGap && context is Activity) {
            widthSpec =
                View.MeasureSpec.makeMeasureSpec(
                    (UIUtils.getWindowWidth(context as Activity)) - DensityUtil.dp2px(84), View
                        .MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthSpec, heightMeasureSpec)
    }


}
