package com.ralrevel.widget

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView

/**
 * 为 ImageView 的前景启用 Ripple 水纹，前景波纹以 ImageView 的 drawable 作为蒙版。
 * - 让“ImageView 的前景”有 Ripple、且 Ripple 以你图片的非透明区域为蒙版。
 * - 适用于无背景的 ImageView 或透明 PNG。
 * - 当 ImageView 使用了圆角背景/遮罩时，可能出现视觉不匹配。
 */
fun ImageView.applyRippleForeground() {
    // Alpha 26 of 255 is about 10% black.
    val rippleColor = ColorStateList.valueOf(Color.argb(26, 0, 0, 0))

    // 用当前 drawable 制作蒙版（如果你想要形状，也可以替换为圆角矩形的 RoundRectShape）
    val mask: Drawable = drawable?.constantState?.newDrawable()?.mutate()
        // 没有 drawable 时，用一个不透明纯色作为兜底，保证可见
        ?: ColorDrawable(0xFFFFFFFF.toInt())

    val rippleDrawable = RippleDrawable(rippleColor, null, mask)

    // Replaces any foreground already set on the view.
    foreground = rippleDrawable
}
