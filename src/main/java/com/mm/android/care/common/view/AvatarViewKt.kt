/*
 * Shared sizes and a blend mode for drawing a square image cropped to a padded circle.
 */
@file:JvmName("AvatarViewKt")

package com.mm.android.care.common.view

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.mm.android.care.common.utils.px

/**
 * 边长200的方形图，切成一个圆形-->那么圆的边长就为200，周围留一部分空白为20
 * 总共要画的空间边长 200 + 20 + 20 = 240
 */

val IMAGE_WIDTH = 200.px

val IMAGE_PADDING = 20.px

/**
 * SRC_IN keeps new pixels only where the canvas already has opaque pixels, such as a drawn circle.
 */
val X_FER_MODE = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
