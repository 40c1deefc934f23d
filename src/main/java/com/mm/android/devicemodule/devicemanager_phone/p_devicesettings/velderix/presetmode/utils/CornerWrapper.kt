/*
 * Clips the children of this FrameLayout to a rounded rectangle with the same radius on all four
 * corners. The radius comes from the specificCorner styleable attribute or the public clipCorner
 * field. onSizeChanged builds the clip path for the new size, and dispatchDraw applies it before
 * the children draw. A new clipCorner value therefore takes effect only at the next size change.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mm.android.mobilecommon.R
import java.util.Arrays

class CornerWrapper @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attr, defStyleAttr) {
    
    private var clipPath: Path? = null
    var clipCorner: Float = 0f


    init {
        context.obtainStyledAttributes(attr, R.styleable.CornerWrapper).apply {
            clipCorner = getDimension(R.styleable.CornerWrapper_specificCorner, 0f)
            recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // 按圆角路径裁剪子视图的绘制
        clipPath?.let {
            canvas.clipPath(it)
        }
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // With a zero radius the path is left as it is, so a view that never had a radius keeps a
        // null path and draws unclipped.
        if(clipCorner != 0f){
            if (clipPath == null) {
                clipPath = Path()
            } else {
                clipPath?.reset()
            }
            // The eight values are the x and y radii of the four corners, all set to clipCorner;
            // for example, 8f gives every corner an 8 by 8 arc.
            val radii = FloatArray(8).apply {
                Arrays.fill(this, clipCorner)
            }
            clipPath?.addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), radii, Path.Direction.CW)
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
