/*
 * Draws a notification badge whose shape follows its text: an empty string gives a dot, a single
 * digit 0 to 9 a circle, and anything else a rounded rectangle sized to the text. The text lives
 * in the inner BadgeDrawable2, which both measures and paints. setBadgeText stores the text and
 * requests layout, so onMeasure re-reads computeSize, and onDraw hands the canvas to the drawable.
 * The drawable is never given bounds and reads the host view's size instead.
 */
package com.jaltenia.sdk.widget.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import res.ColorIds
import res.DimenIds

import ui.util.spToPx

class ItemBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val badgeDrawable = BadgeDrawable2(this)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        badgeDrawable.draw(canvas)
    }

    /**
     * Asks for the badge's natural size; resolveSize caps it under an AT_MOST spec, but an EXACTLY
     * spec wins, and drawing still starts at the top-left with the natural size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = badgeDrawable.computeSize()
        setMeasuredDimension(
            resolveSize(size.first.toInt(), widthMeasureSpec),
            resolveSize(size.second.toInt(), heightMeasureSpec)
        )
    }

    /**
     * The result is digits only when num is non-negative: 7 gives a circle, 12 a rounded
     * rectangle, and -3 also a rectangle because the minus sign fails the digit test.
     */
    fun setBadgeNum(num: Int) {
        setBadgeText(num.toString())
    }

    fun setBadgeText(text: String) {
        badgeDrawable.setText(text)
        requestLayout()
    }

    inner class BadgeDrawable2 constructor(private val parentView: ItemBadge) : Drawable() {
        private val padding: Int = context.resources.getDimensionPixelSize(DimenIds.badgePadding)
        private var badgeText = ""
        /**
         * A color resource id, not a color value; it is resolved to a color only when the
         * background paint is built.
         */
        private var backgroundColor = ColorIds.errorRed
        private val path = Path()
        private val rect = RectF()
        private var cornerRadius: Int =
            parentView.context.resources.getDimensionPixelSize(DimenIds.badgeCornerRadius)
        /**
         * Read from the same dimension as padding, so the dot's diameter is twice the horizontal
         * text padding.
         */
        private var circleRadius: Int =
            parentView.context.resources.getDimensionPixelSize(DimenIds.badgePadding)
        private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(parentView.context, ColorIds.white)
            textSize = spToPx(parentView.context, 10f)
        }

        private fun createBackgroundPaint(): Paint {
            return Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = ContextCompat.getColor(parentView.context, backgroundColor)
            }
        }

        fun computeSize(): Pair<Float, Float> {
            val number =
                if (badgeText.isNotEmpty() && TextUtils.isDigitsOnly(badgeText)) Integer.parseInt(
                    badgeText
                ) else -1
            // A digit string such as "09" parses to 9 and counts as single, so it is drawn as a
            // circle.
            val singleNum = number in 0..9
            val textWidth = textPaint.measureText(badgeText)

            val width: Float = if (badgeText.isEmpty()) {
                // 圆点
                (2 * circleRadius).toFloat()
            } else if (!singleNum) {
                // 多位数字或文字
                textWidth + padding * 2
            } else {
                // 一位数字
                // 圆形
                (2 * cornerRadius).toFloat()
            }
            val height: Float = if (badgeText.isEmpty()) {
                (2 * circleRadius).toFloat()
            } else if (!singleNum) {
                // Rectangle height is the font's ascent-to-descent span plus badgeVerticalPadding
                // above and below the text.
                textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent + 2 * parentView.context.resources.getDimensionPixelSize(
                    DimenIds.badgeVerticalPadding
                )
            } else {
                (2 * cornerRadius).toFloat()
            }
            return Pair(width, height)
        }

        fun setText(value: String) {
            badgeText = value
            parentView.invalidate()
        }

        override fun draw(canvas: Canvas) {
            // Nothing is drawn until the view has been laid out with a non-zero width and height.
            if (parentView.width <= 0 || parentView.height <= 0) {
                return
            }
            val number =
                if (badgeText.isNotEmpty() && TextUtils.isDigitsOnly(badgeText)) Integer.parseInt(
                    badgeText
                ) else -1
            val singleNum = number in 0..9
            val size = computeSize()
            val width = size.first
            val height = size.second

            path.reset()
            if (badgeText.isEmpty()) {
                // 圆点
                path.addCircle(width / 2, height / 2, circleRadius.toFloat(), Path.Direction.CW)
            } else if (!singleNum) {
                // 多位数字或文字
                rect[0f, 0f, width] = height
                path.addRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
            } else {
                // 一位数字
                // 圆形
                path.addCircle(width / 2, height / 2, cornerRadius.toFloat(), Path.Direction.CW)
            }
            // A new paint is built on each draw, resolving backgroundColor to a color every time.
            canvas.drawPath(path, createBackgroundPaint())

            if (badgeText.isNotEmpty()) {
                canvas.drawText(
                    badgeText,
                    (width - textPaint.measureText(badgeText)) / 2,
                    (height - (textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent)) / 2 - textPaint.fontMetrics.ascent,
                    textPaint
                )
            }
        }

        override fun getOpacity(): Int {
            return PixelFormat.TRANSLUCENT
        }

        /**
         * The alpha and color filter arguments are ignored; both methods only request a redraw.
         */
        override fun setAlpha(alpha: Int) {
            invalidateSelf()
        }

        override fun setColorFilter(filter: ColorFilter?) {
            invalidateSelf()
        }
    }
}
