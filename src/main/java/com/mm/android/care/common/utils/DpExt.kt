package com.mm.android.care.common.utils

import android.content.res.Resources
import android.util.TypedValue

/** This many dp in whole pixels of the screen. */
@JvmName("intGetDp")
fun Int.getDp(): Int = getDp(this)

/** dp in whole pixels of the screen. */
fun getDp(dp: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp.toFloat(),
    Resources.getSystem().displayMetrics
).toInt()

/** This many dp in whole pixels of the screen. */
val Int.dp: Int
    @JvmName("intDp") get() = getDp(this)

/** This many dp in pixels of the screen. */
val Float.dp: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
