/*
 * Builds linear fade-in animators: each call returns a new ObjectAnimator, and all of them share
 * one interpolator.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * 透明度变化
 */
class AlphaAnimatorFactory(private val duration: Long = 300, private val startAlpha: Float = 0f) :
    AnimatorFactory {
    private val interpolator = LinearInterpolator()
    override fun createAnimator(view: View): Animator {
        return ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            // The qualifier is needed because inside apply a bare duration would resolve to the
            // animator's own property, not this constructor value.
            setDuration(this@AlphaAnimatorFactory.duration)
            setInterpolator(this@AlphaAnimatorFactory.interpolator)
        }
    }

    companion object
}
