/*
 * Splits multi-line text into TextViews that take the original view's slot in its LinearLayout, in
 * line order, with 16dp side margins and 12dp spacing after the first line.
 */
@file:JvmName("TextSegmenter")

package com.ralrevel.utils

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/**
 * Replaces [textView] in its LinearLayout parent with one TextView per non-blank line of [fullText].
 */
fun splitIntoTextViews(
    context: Context,
    fullText: String,
    textView: TextView,
    firstSegmentTopMarginDp: Int,
    textSizePx: Float,
    textColor: Int
): List<TextView> {
    // Lines are trimmed and blank ones dropped, so "a\n \n b" yields two segments.
    val segments = fullText.split("\n")
        .map { it.trim() }
        .filter { it.isNotEmpty() }

    // With no segments, or a parent that is not a LinearLayout, textView stays in place and an
    // empty list is returned.
    if (segments.isEmpty()) return emptyList()

    val parent = textView.parent as? LinearLayout ?: return emptyList()
    // The index is read before removal so the new views fill the same slot: at index 2, the
    // segments go to 2, 3 and 4.
    val baseIndex = parent.indexOfChild(textView)

    parent.removeView(textView)

    val displayMetrics = context.resources.displayMetrics
    // Dp values become whole pixels by truncation: at density 2.75, 12dp is 33px and 16dp is 44px.
    val spacingPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        12f,
        displayMetrics
    ).toInt()

    val horizontalMarginPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16f,
        displayMetrics
    ).toInt()

    val firstTopMarginPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        firstSegmentTopMarginDp.toFloat(),
        displayMetrics
    ).toInt()

    val createdViews = mutableListOf<TextView>()

    segments.forEachIndexed { index, line ->
        val newTv = AppCompatTextView(context).apply {
            text = line
            setTextColor(textColor)
            // Pixel units are used because textSizePx is already in pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        }

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(
                horizontalMarginPx,
                if (index == 0) firstTopMarginPx else spacingPx,
                horizontalMarginPx,
                0
            )
        }

        parent.addView(newTv, baseIndex + index, lp)
        createdViews.add(newTv)
    }

    return createdViews
}
