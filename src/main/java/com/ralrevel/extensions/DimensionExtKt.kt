/*
 * Converts dp values to whole pixels using the display density of the given context, which
 * defaults to the application context.
 */
@file:JvmName("DimensionExtKt")

package com.ralrevel.extensions

import android.content.Context
import android.util.TypedValue
import app2.TraceApplication

/**
 * 将dp转换为px
 * @return px
 */
fun Float.dpToPx(context: Context = TraceApplication.context): Int {
    // toInt truncates, so 1.5f dp at density 3.0 gives 4.5 and returns 4.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    ).toInt()
}

/**
 * 将dp转换为px
 * @return px
 */
fun Int.dpIntToPx(context: Context = TraceApplication.context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}
