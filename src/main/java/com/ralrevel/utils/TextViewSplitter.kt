/*
 * Replaces a TextView inside a LinearLayout with one new TextView per non-blank line of the text,
 * inserted in text order at the original's position. Margins are converted from dp to pixels. The
 * first segment gets the caller's top margin and later ones get 12dp, with 16dp on the left and
 * right. Returns the new views. It returns an empty list and leaves the layout untouched when the
 * text has no non-blank lines or the parent is not a LinearLayout.
 */
package com.ralrevel.utils

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

// 用于分割长文本到多个TextView中
fun splitTextIntoViews(
    context: Context,
    fullText: String,
    textView: TextView,
    firstSegmentTopMarginDp: Int,
    textSizePx: Float,
    textColor: Int
): List<TextView> {
    // Lines are trimmed before filtering, so whitespace-only lines are dropped; "a\n \nb" gives
    // two segments.
    val lines = fullText.split("\n").map { it.trim() }.filter { it.isNotEmpty() }
    if (lines.isEmpty()) return emptyList()

    val parentLayout = textView.parent as? LinearLayout ?: return emptyList()
    // The index is read before removal so the new views fill the slot the original held.
    val originalIndex = parentLayout.indexOfChild(textView)

    parentLayout.removeView(textView)
    val displayMetrics = context.resources.displayMetrics

    val spaceBetweenViews = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, displayMetrics).toInt()
    val firstViewTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, firstSegmentTopMarginDp.toFloat(), displayMetrics).toInt()

    val margin16PxForLayoutParams = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, displayMetrics).toInt()

    val newTextViews = mutableListOf<TextView>()

    lines.forEachIndexed { index, line ->
        val segmentView = AppCompatTextView(context)
        segmentView.text = line
        segmentView.setTextColor(textColor)

        // 设置文本大小（px）
        segmentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)

        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 第一段使用指定的上边距，其余使用段间距
        params.setMargins(
            margin16PxForLayoutParams,
            if (index == 0) firstViewTopMargin else spaceBetweenViews,
            margin16PxForLayoutParams,
            0
        )
        // With the original at index 2, three lines land at 2, 3 and 4.
        parentLayout.addView(segmentView, originalIndex + index, params)
        newTextViews.add(segmentView)
    }
    return newTextViews
}
