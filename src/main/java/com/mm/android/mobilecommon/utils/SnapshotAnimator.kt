/*
 * Plays a snapshot effect on an ImageView overlay. The image is first laid over an anchor view at
 * the anchor's size, then shrinks to a fixed snapshot size near the bottom-left, stays for a while
 * and slides off to the left. startAnimation cancels both animators first, so a repeated call
 * restarts the effect instead of overlapping it.
 */
package com.mm.android.mobilecommon.utils

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.galtedex.core.utils.DensityUtils
import com.galtedex.core.utils.lazyNone

class SnapshotAnimator(private val targetView: ImageView) {

    companion object {
        private const val TRANSFORMER_DURATION = 300L
        private const val STAY_DURATION = 3000L
    }

    private var transformerAnimator: ViewPropertyAnimator? = null
    private var translateAnimator: ObjectAnimator? = null

    private val space = DensityUtils.dpToPxInt(14)
    private val decelerateInterpolator by lazyNone { DecelerateInterpolator() }

    fun cancel() {
        transformerAnimator?.cancel()
        translateAnimator?.cancel()
    }

    @JvmOverloads
    fun startAnimation(filePath: String, anchor: View, offsetY: Int = 0) {
        cancel()
        // The anchor must belong to an Activity context, or this cast throws.
        val activity = anchor.context as Activity
        val snapWidth = DensityUtils.dpToPxInt(114)
        val snapHeight = DensityUtils.dpToPxInt(66)

        targetView.setImageBitmap(BitmapHelper.getImage(filePath, snapWidth, snapHeight))
        targetView.scaleType = ImageView.ScaleType.FIT_XY
        targetView.visibility = View.VISIBLE

        targetView.scaleX = 1f
        targetView.scaleY = 1f
        targetView.x = anchor.left.toFloat()
        targetView.y = anchor.top.toFloat()
        targetView.pivotX = 0f
        // Zero pivots make the view shrink toward its top-left corner, so the x and y targets
        // below are its final top-left position.
        targetView.pivotY = 0f

        targetView.layoutParams = targetView.layoutParams.apply {
            width = anchor.width
            height = anchor.height
        }

        // At density 3, a 1080x608 anchor gives a 342x198 snapshot, so scaleX is 342/1080, about
        // 0.32, and scaleY is 198/608, about 0.33.
        val scaleX: Float = snapWidth * 1f / anchor.width
        val scaleY: Float = snapHeight * 1f / anchor.height

        val translateX: Int
        val translateY: Int

        if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            translateX = space
            // With that anchor, offsetY 0 and space 42, y is 608 - 198 - 42 = 368, near the
            // anchor's bottom.
            translateY = anchor.height + offsetY - snapHeight - space
        } else {
            // Landscape ignores offsetY and measures from the display height, which places the
            // snapshot near the bottom of the screen.
            val height = targetView.resources.displayMetrics.heightPixels
            translateX = space
            translateY = height - snapHeight - space
        }

        transformerAnimator = targetView.animate()
            .scaleX(scaleX)
            .scaleY(scaleY)
            .x(translateX.toFloat())
            .y(translateY.toFloat())
            .setInterpolator(decelerateInterpolator)
            .setDuration(TRANSFORMER_DURATION).apply {
                start()
            }

        val width = targetView.resources.displayMetrics.widthPixels
        translateAnimator = ObjectAnimator.ofFloat(targetView, "x", translateX.toFloat(), (translateX - width).toFloat()).apply {
            duration = TRANSFORMER_DURATION
            interpolator = decelerateInterpolator
            // Both animators start together and the delay counts from here, so the slide of one
            // screen width begins 3000 ms in, 2700 ms after the 300 ms shrink ends.
            startDelay = STAY_DURATION
            start()
        }
    }

}
