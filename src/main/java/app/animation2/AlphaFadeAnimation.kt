/*
 * Fade-in animation: each createAnimator call builds a new ObjectAnimator that takes the view's
 * alpha linearly from mFrom to 1 over duration milliseconds.
 */
package app.animation2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaFadeAnimation(
    private val duration: Long = 300,
    private val mFrom: Float = 0f
) : ViewAnimation {

    private val interpolator = LinearInterpolator()

    override fun createAnimator(view: View): Animator {
        return ObjectAnimator.ofFloat(view, "alpha", mFrom, 1f).apply {
            // The label is needed because inside apply a bare duration would mean the animator's
            // own property.
            duration = this@AlphaFadeAnimation.duration
            interpolator = this@AlphaFadeAnimation.interpolator
        }
    }

    companion object
}
