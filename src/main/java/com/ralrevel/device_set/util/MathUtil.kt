package com.ralrevel.device_set.util

object MathUtil {
    /** The nearest whole number, halves rounded up: 500.06 gives 500. */
    @JvmStatic
    fun round(value: Float): Float = Math.round(value).toFloat()
}
