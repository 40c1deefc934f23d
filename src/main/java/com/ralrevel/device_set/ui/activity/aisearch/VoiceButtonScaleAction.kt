/*
 * Scales the image view uniformly about its centre, taking the pivot from current width and
 * height; a zero size gives pivot 0,0.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.widget.ImageView

class VoiceButtonScaleAction(
    private val bg: ImageView,
    private val scale: Float
) : () -> Unit {
    override fun invoke() {
        val pivotX = bg.width / 2f
        val pivotY = bg.height / 2f
        bg.pivotX = pivotX
        bg.pivotY = pivotY
        bg.scaleX = scale
        bg.scaleY = scale
    }
}
