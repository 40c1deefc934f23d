package com.zalletia.frame.ui.widgets

import android.content.res.Resources

/** dp to pixels at the screen's density (truncated for whole pixels). */
private val density: Float
    get() = Resources.getSystem().displayMetrics.density

@JvmName("dpToPx")
fun getDp(value: Int): Int = (value * density).toInt()

fun Int.getDp(): Int = (this * density).toInt()

fun Float.getDp(): Float = this * density

val Int.dp: Int
    @JvmName("intDp") get() = getDp()
