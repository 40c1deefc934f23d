/*
 * Draws a border around a play cell while that cell is the target of a window drag swap. It starts
 * hidden once added, and onSwapTargetWindow shows it only for the index that passes
 * checkWinIndexHit. It hides it for any other index. The border colour, stroke width and corner
 * radius all come from PlayWindowResource.
 */
package com.ralrevel.play.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.android.dhsdk.play.customview.SimpleCustomBaseView
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource

/**
 * 窗口拖动交换焦点
 */
class PlayerSwapWindowFocusCustomView(
    context: Context,
    val playWindowResource: PlayWindowResource
) :
    SimpleCustomBaseView(context) {

    /**
     * Built on first draw, so later changes to the resource colour or width are not picked up.
     */
    private val borderPaint: Paint by lazy {
        Paint().apply {
            color = playWindowResource.getCellWindowBorderColor()
            style = Paint.Style.STROKE // 只绘制边框
            strokeWidth = playWindowResource.getCellWindowBorderWidth()
        }
    }

    /**
     * Reused on every draw instead of allocating a rectangle each frame.
     */
    private val borderRect = RectF()

    override fun dispatchDraw(canvas: Canvas) {
        // The rectangle matches the current view size, so the border follows resizes; the stroke
        // is centred on the edge, so half of it falls outside the bounds.
        borderRect.set(0f, 0f, width.toFloat(), height.toFloat())

        if (playWindowResource.getCellWindowCornerRadius() > 0) {
            canvas.drawRoundRect(
                borderRect,
                playWindowResource.getCellWindowCornerRadius(),
                playWindowResource.getCellWindowCornerRadius(),
                borderPaint
            )
        } else {
            canvas.drawRect(borderRect, borderPaint)
        }

        // Children are drawn after the border and appear above it.
        super.dispatchDraw(canvas)

    }

    override fun getCustomViewType(): CustomViewType? {
        return CustomViewType.IN_CELL_WINDOW
    }

    override fun getKey(): String {
        return "swap_window_focus"
    }

    override fun onAdded() {
        super.onAdded()
        // Stays hidden until a swap targets this window.
        hide()
    }


    /**
     * 交换焦点目标窗口变化
     *
     * @param winIndex
     */
    override fun onSwapTargetWindow(winIndex: Int) {
        super.onSwapTargetWindow(winIndex)
        if (checkWinIndexHit(winIndex)) {
            show()
        } else {
            hide()
        }
    }

    override fun show() {
        super.show()
        // invalidate forces a redraw so the border reflects the current size.
        invalidate()
        this.bringToFront()

    }
}
