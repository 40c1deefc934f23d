/*
 * Shows a loading image that spins endlessly around its center while it is attached and visible.
 * Attachment and visibility changes start or cancel the single RotateAnimation kept in animation.
 * startAnim always cancels the previous one first, so spins never stack. The view is always 16dp
 * square.
 */
package com.mm.android.mobilecommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.mm.android.mobilecommon.R
import util.DensityUtil

class RotateProgressIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The running rotation, or null when none; startAnim sets it and cancelAnim clears it.
     */
    private var animation: Animation? = null

    init {
        setImageResource(R.drawable.mobile_common_progress_loading_img)
    }

    private fun cancelAnim(): Unit {
        animation?.cancel()
        animation = null
    }

    private fun startAnim(): Unit {
        cancelAnim()
        // One full turn per 1000 ms at constant speed, pivoting at half the view's width and
        // height, repeating without end.
        animation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
        }
        startAnimation(animation)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view that is not visible here waits for setVisibility(VISIBLE) before it spins.
        if (visibility == View.VISIBLE) {
            startAnim()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnim()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(16), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(DensityUtil.dp2px(16), MeasureSpec.EXACTLY)
        )
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startAnim()
        }else{
            // INVISIBLE and GONE both stop the spin.
            cancelAnim()
        }
    }
}
