/*
 * Converts dp and sp values to pixels using the system display metrics rather than a Context's
 * metrics. For example, 10 dp at density 1.5 gives 15 px.
 */
package app.util.ui

import android.content.res.Resources
import android.util.TypedValue

fun Float.dpToPx(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    Resources.getSystem().displayMetrics
)

/**
 * toInt truncates the result, so 1.5 px becomes 1.
 */
fun Int.dpToPxInt(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

fun Float.spToPx(): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_SP,
    this,
    Resources.getSystem().displayMetrics
)
