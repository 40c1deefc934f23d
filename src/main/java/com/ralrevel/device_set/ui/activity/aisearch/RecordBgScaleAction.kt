/*
 * Scales an ImageView uniformly by a fixed factor about its centre, so it grows or shrinks without
 * shifting.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.widget.ImageView

/**
 * 功能：录音态背景图按比例缩放（设置 scaleX/scaleY 且保持居中）
 */
private class RecordBgScaleAction(private val bg: ImageView, private val scale: Float) : () -> Unit {

    override fun invoke() {
        val cx = bg.width / 2f
        val cy = bg.height / 2f
        bg.pivotX = cx
        bg.pivotY = cy
        bg.scaleX = scale
        bg.scaleY = scale
    }

}
