/*
 * Converts an Int of density-independent pixels to whole pixels using the system-wide display
 * metrics.
 */
@file:JvmName("DensityUtil")

package com.ralrevel.device_set.util

import android.content.res.Resources
import android.util.TypedValue

// dp 转 px
fun Int.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}
