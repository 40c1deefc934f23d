/*
 * Small view helpers. One resizes an ImageView using dp values, and two set a TextView's start or
 * end compound drawable, either at an explicit pixel size or at its intrinsic size.
 */
@file:JvmName("CareDeviceAdapterKt")

package com.zalletia.frame.ui.care

import android.util.Size
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.mm.android.care.common.utils.UIUtils

private const val CHANNEL_COVER_RADIUS_DP = 4f
/**
 * Needs the view to already have layout params. Reassigning them makes the view lay out again with
 * the new pixel size.
 */
fun ImageView.resize(width: Float, height: Float) {
    val layoutParams = this.layoutParams
    layoutParams.width = UIUtils.dp2px(context, width)
    layoutParams.height = UIUtils.dp2px(context, height)
    this.layoutParams = layoutParams
}

/**
 * A Size of 24×24 gives the drawable 24×24 px bounds. Without a size, the drawable keeps its
 * intrinsic bounds, and resId 0 clears every compound drawable. Both paths replace any existing
 * compound drawables.
 */
fun TextView.setEndDrawable(@DrawableRes resId: Int, size: Size? = null) {
    if (size != null && resId != 0) {
        val drawable = resources.getDrawable(resId)
        drawable.setBounds(0, 0, size.width, size.height)
        setCompoundDrawables(null, null, drawable, null)
    } else {
        setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, resId, 0)
    }
}

/**
 * Mirrors setEndDrawable but puts the drawable on the start side.
 */
fun TextView.setStartDrawable(@DrawableRes resId: Int, size: Size? = null) {
    if (size != null && resId != 0) {
        val drawable = resources.getDrawable(resId)
        drawable.setBounds(0, 0, size.width, size.height)
        setCompoundDrawables(drawable, null, null, null)
    } else {
        setCompoundDrawablesRelativeWithIntrinsicBounds(resId, 0, 0, 0)
    }
}
