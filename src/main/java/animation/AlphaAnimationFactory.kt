/*
 * Builds fade-in animators. Each createAnimator call returns a new ObjectAnimator that takes the
 * view's alpha from startAlpha to 1 over duration, at constant speed.
 */
package animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class AlphaAnimationFactory(
        private val duration: Long = 300L,
        private val startAlpha: Float = 0f
) : AnimationFactory {

    private val interpolator = LinearInterpolator()

    override fun createAnimator(view: View): Animator {
        return ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            // Qualified with this@ because inside apply a bare duration would resolve to the
            // animator's own property.
            this.duration = this@AlphaAnimationFactory.duration
            this.interpolator = this@AlphaAnimationFactory.interpolator
        }
    }

    companion object
}
