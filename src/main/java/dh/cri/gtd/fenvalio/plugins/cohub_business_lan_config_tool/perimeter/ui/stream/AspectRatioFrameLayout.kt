/*
 * Fits its children into the largest centered box of the set aspect ratio, 16:9 unless changed,
 * inside whatever space the frame is given. onMeasure and onLayout repeat the same fitting math.
 * Children are measured at the fitted size while the frame keeps the full size, and every visible
 * child is then placed over that centered box.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.perimeter.ui.stream

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AspectRatioFrameLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(
        context, attrs, 0
    ) {
    }

    /**
     * Values of zero or below and repeats of the current value are ignored. An accepted change
     * triggers a new measure and layout pass.
     */
    var aspectRatio = 16f / 9f
        set(value) {
            if (field != value && value > 0) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        var realWidth = 0
        var realHeight = 0
        if (aspectRatio > 0 && width > 0 && height > 0) {
            // 按比例缩放，适配可用区域
            val curRatio = width.toFloat() / height.toFloat()
            // An area wider than the ratio is limited by its height, and a taller one by its
            // width. For example, 1920x1000 at 16:9 has a ratio of 1.92, so the box is 1777x1000.
            if (curRatio > aspectRatio) {
                realWidth = (height * aspectRatio).toInt()
                realHeight = height
            } else {
                realHeight = (width / aspectRatio).toInt()
                realWidth = width
            }
            measureChildren(
                MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY)
            )
            // The frame keeps the full space it was offered and only the children shrink, which
            // leaves empty bars beside or above them.
            setMeasuredDimension(width, height)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var left = left
        var top = top
        var right = right
        var bottom = bottom
        val width = right - left
        val height = bottom - top
        if (aspectRatio > 0 && width > 0 && height > 0 && childCount > 0) {
            var realWidth = 0
            var realHeight = 0
            // 按比例缩放，适配可用区域
            val curRatio = width.toFloat() / height.toFloat()
            if (curRatio > aspectRatio) {
                realWidth = (height * aspectRatio).toInt()
                realHeight = height
            } else {
                realHeight = (width / aspectRatio).toInt()
                realWidth = width
            }

            //居中显示
            left = (width - realWidth) / 2
            // Centering offsets start from zero, not from the incoming left and top, because
            // child.layout takes coordinates relative to this view. For 1920x1000, the 1777-wide
            // box starts at left 71, top 0.
            top = (height - realHeight) / 2
            right = left + realWidth
            bottom = top + realHeight
            val count = childCount
            for (i in 0 until count) {
                val child = getChildAt(i)
                if (child.visibility != GONE) {
                    // Every visible child gets the same box, so multiple children are stacked on
                    // top of one another.
                    child.layout(left, top, right, bottom)
                }
            }
        } else {
            super.onLayout(changed, left, top, right, bottom)
        }
    }

    companion object
}
