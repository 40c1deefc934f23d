/*
 * A RecyclerView that measures its height with an UNSPECIFIED spec instead of the one from its
 * parent. This lets it take the full height of its content, while width measuring, layout and
 * drawing stay as in RecyclerView.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class UnspecifiedHeightRV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Integer.MAX_VALUE shr 1 (1073741823) is the size given with the UNSPECIFIED mode. The
        // parent's heightSpec is discarded, while widthSpec is passed through.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 1, MeasureSpec.UNSPECIFIED))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    override fun onDraw(c: Canvas) {
        super.onDraw(c)
    }
}
