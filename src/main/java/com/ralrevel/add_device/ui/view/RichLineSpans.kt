/*
 * Turns a RichLine into styled text. Each keyword found in the content gets a clickable colored
 * span. An optional end icon is appended as a MarginDrawableSpan on one extra character, and that
 * character also carries its own click span.
 */
package com.ralrevel.add_device.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import java.util.Locale

fun RichLine.buildRichText(
    context: Context,
    needBlank: Boolean = true
): SpannableStringBuilder {
    var content = this.content
    // With needBlank, content that has no space anywhere gets one trailing space before the icon,
    // so "Scan" becomes "Scan "; content that already contains a space is left as it is.
    if (needBlank && endDrawable != null && !this.content.contains(" ")) {
        content += " "
    }
    val spannable = SpannableStringBuilder(content)


    // 设置每个可点击或有颜色的文字段
    clickableRanges.forEach { range ->
        val start = content.indexOf(range.startKeyword)
        // indexOf finds only the first occurrence, and a keyword missing from the content gets no
        // span.
        if (start >= 0) {
            val end = start + range.startKeyword.length
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    range.onClick?.invoke()
                }

                // The part's color and underline flag replace the default link look.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = range.color
                    ds.isUnderlineText = range.underline
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // 添加结尾图标 Drawable
    endDrawable?.let {
        // The direction comes from the default locale, not from the TextView that will show the
        // text.
        val isRtl =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        // 设置紧跟的 Drawable
        val drawable = ContextCompat.getDrawable(context, it)!!.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        // 8dp in pixels; at density 3.0 this is 24px, truncated by toInt.
        val marginPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
        ).toInt()
        val drawableSpan = MarginDrawableSpan(drawable, context, marginPx, isRtl)


        // 添加一个空格并设置 span
        spannable.append("\u2009")
        // The span covers only the appended thin space, which the drawable span replaces when
        // drawn.
        val start = spannable.length - 1
        val end = spannable.length

        spannable.setSpan(drawableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 添加点击事件
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                endDrawableClick?.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                // Hides the default link color and underline on the icon's character.
                ds.color = Color.TRANSPARENT
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}

/**
 * The same text for callers that pass the line as an argument; without showEndIcon the line's end
 * icon is left out.
 */
@JvmName("buildRichTextOf")
fun buildRichText(line: RichLine, context: Context, showEndIcon: Boolean = true): SpannableStringBuilder =
    (if (showEndIcon) line else line.copy(endDrawable = null)).buildRichText(context)
