/*
 * Turns a RichLine into styled text. Each clickable keyword's first occurrence gets a span that
 * applies its color and underline setting and runs its callback. If endDrawable is set, a thin
 * space is appended; it carries an IconSpan and an invisible clickable span that fires
 * endDrawableClick. Text direction comes from the default locale and is passed to IconSpan.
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

/**
 * 构建可点击、可附加尾部 Drawable 的 SpannableStringBuilder
 */
fun RichLine.buildSpannable(
    context: Context,
    needBlank: Boolean = true,
): SpannableStringBuilder {
    // A space is added only when needBlank is true, a drawable exists and the content has no space
    // at all, so "Terms" becomes "Terms " but "Read terms" stays unchanged.
    val finalContent = if (needBlank && endDrawable != null && !content.contains(" "))
        "$content " else content

    val spannable = SpannableStringBuilder(finalContent)

    // 设置局部可点击文本
    clickableRanges.forEach { range ->
        val start = finalContent.indexOf(range.startKeyword)
        // indexOf matches only the first occurrence, and a keyword not found in the text is
        // skipped.
        if (start >= 0) {
            val end = start + range.startKeyword.length
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        range.onClick?.invoke()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.color = range.color
                        ds.isUnderlineText = range.underline
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    // 添加尾部 Drawable（支持 LTR / RTL）
    endDrawable?.let { drawableRes ->
        val locale = Locale.getDefault()
        val isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL
        // The !! throws if the drawable resource cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
        // Converts 8dp to pixels, so a density of 2 gives 16.
        val paddingPx = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
        ).toInt()

        val span = IconSpan(drawable, context, paddingPx, isRtl)

        // The thin space gives the icon one character to attach to, which the next two lines span.
        spannable.append("\u2009")
        val start = spannable.length - 1
        val end = spannable.length
        spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    endDrawableClick?.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    // A transparent color with no underline keeps this span from restyling the
                    // icon character.
                    ds.color = Color.TRANSPARENT
                }
            },
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return spannable
}
