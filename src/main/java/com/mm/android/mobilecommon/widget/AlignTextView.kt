/*
 * Draws plain String text justified. In a multi-line layout, every line but the last is drawn one
 * character at a time, with the spare width spread evenly between characters. The last line is
 * drawn left-aligned. A single line is spread the same way and centered vertically. Styled,
 * non-String text falls back to normal TextView drawing.
 */
package com.mm.android.mobilecommon.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class AlignTextView : TextView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun drawScaledText(canvas: Canvas?, line: String, baseLine: Float, lineWidth: Float) {
        if (line.isEmpty()) {
            return
        }
        var x = paddingLeft.toFloat()
        // Spare width per character. For example, 200 px measured, no padding and a 180 px line of
        // 4 characters give d = 5, so each glyph gets 2.5 px on both sides.
        val d = (measuredWidth - lineWidth - paddingLeft - paddingRight) / line.length
        for (i in line.indices) {
            val c = line[i].toString()
            val cw = Layout.getDesiredWidth(c, paint)
            canvas?.drawText(c, x + d / 2, baseLine, paint)
            x += d / 2 + cw + d / 2
        }
    }

    fun getBaseline(paint: Paint): Float {
        val fontMetrics = paint.fontMetrics
        // Offset from the vertical center to the baseline that centers the ascent-to-descent box.
        // For example, ascent -20 and descent 5 give 25 / 2 - 5 = 7.5.
        return (fontMetrics.descent - (fontMetrics.ascent)) / 2 - fontMetrics.descent
    }

    override fun onDraw(canvas: Canvas) {
        if (text is String) {
            paint.color = currentTextColor
            for (i in 0 until layout.lineCount) {
                // A single line is centered on the view height; several lines use the layout's own
                // baselines below the top padding.
                val base = if (layout.lineCount == 1) height / 2.toFloat() + getBaseline(paint) else (totalPaddingTop + layout.getLineBaseline(i)).toFloat()
                val lineStart = layout.getLineStart(i)
                val lineEnd = layout.getLineEnd(i)
                val lineText: String
                val lineWidth: Float
                if (layout.lineCount == 1) {
                    lineText = text.subSequence(lineStart, lineEnd).toString()
                    lineWidth = Layout.getDesiredWidth(lineText, lineStart, lineEnd, paint)
                } else if (i == layout.lineCount - 1) {
                    lineText = text.subSequence(lineStart, text.length).toString()
                    canvas.drawText(lineText, paddingLeft.toFloat(), base, paint)
                    break
                } else {
                    lineText = text.subSequence(lineStart, lineEnd).toString()
                    lineWidth = Layout.getDesiredWidth(text, lineStart, lineEnd, paint)
                }
                drawScaledText(canvas, lineText, base, lineWidth)
            }
        } else {
            super.onDraw(canvas)
        }
    }
}
