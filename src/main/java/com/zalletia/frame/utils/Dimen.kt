/*
 * Converts between dp, sp and pixels using a Context's display metrics, and the View and Fragment
 * versions delegate to it.
 */
package com.zalletia.frame.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Truncates instead of rounding: 1dp at density 2.75 gives 2.75, which is cut to 2.
 */
fun Context.dp2px(value: Float) = (value * resources.displayMetrics.density).toInt()

/**
 * Treats value as sp and returns unrounded float pixels, so font scaling applies.
 */
fun Context.dp2sp(value: Float) =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

fun Context.px2dp(value: Int) = value / resources.displayMetrics.density

fun Context.dp2px(value: Int) = dp2px(value.toFloat())

fun Context.dp2sp(value: Int) = dp2sp(value.toFloat())

fun View.dp2px(value: Float) = context.dp2px(value)

fun View.dp2sp(value: Float) = context.dp2sp(value)

fun View.dp2px(value: Int) = context.dp2px(value)

fun View.dp2sp(value: Int) = context.dp2sp(value)

/**
 * requireContext throws IllegalStateException when the fragment is not attached.
 */
fun Fragment.dp2px(value: Float) = requireContext().dp2px(value)
fun Fragment.dp2px(value: Int) = requireContext().dp2px(value)
