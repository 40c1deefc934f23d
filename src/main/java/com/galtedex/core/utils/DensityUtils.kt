package com.galtedex.core.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/**
 * dp转pix
 * @param dp dp数值
 */
fun dpToPxFloat(dp: Float): Float {
    // Uses system display metrics, so densities set on an activity or context are ignored. For
    // example, 10dp at density 2.75 gives 27.5.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics())
}

/**
 * dp转pix
 * @param dp dp数值
 */
fun dpToPxInt(dp: Int): Int {
    // toInt truncates, so 10dp at density 2.75 gives 27, not 28.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().getDisplayMetrics()).toInt()
}

/** This many dp in whole pixels, e.g. 4.toDp. */
val Int.toDp: Int
    get() = dpToPxInt(this)

/** The same conversions, for callers that name the object; dpToPx uses the given context's density. */
object DensityUtils {
    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = com.galtedex.core.utils.dpToPxFloat(dp)

    @JvmStatic
    fun dpToPxInt(dp: Int): Int = com.galtedex.core.utils.dpToPxInt(dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}
