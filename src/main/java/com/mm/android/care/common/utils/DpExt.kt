package com.mm.android.care.common.utils

import android.content.res.Resources
import android.util.TypedValue

/** This many dp in whole pixels of the screen. */
fun Int.getDp(): Int = getDp(this)

/** dp in whole pixels of the screen. */
fun getDp(dp: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()
