/*
 * Extension functions scale values by a Context's display density, with View and Fragment
 * overloads delegating to their context.
 */
@file:JvmName("DimenKt")

package com.zalletia.frame.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 像素与dp单位转换工具
 */

fun Context.dp2px(value: Int) = dp2px(value.toFloat())

fun Context.dp2sp(value: Int) = dp2sp(value.toFloat())

/**
 * Returns a Float rather than rounding, so 3 px at density 2.0 gives 1.5.
 */
fun Context.px2dp(value: Int) = value / this.resources.displayMetrics.density

/**
 * toInt truncates toward zero: 1.5 at density 1.5 gives 2.25, returned as 2.
 */
fun Context.dp2px(value: Float) = (value * this.resources.displayMetrics.density).toInt()

fun Context.dp2sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, this.resources.displayMetrics)

fun View.dp2px(value: Int) = context.dp2px(value)

fun View.dp2sp(value: Int) = context.dp2sp(value)

fun View.dp2px(value: Float) = context.dp2px(value)

fun View.dp2sp(value: Float) = context.dp2sp(value)


/**
 * requireContext throws if the fragment is not attached to a context.
 */
fun Fragment.dp2px(value: Int) = requireContext().dp2px(value)

fun Fragment.dp2px(value: Float) = requireContext().dp2px(value)
