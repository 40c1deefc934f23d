/*
 * Defines a single hook that turns a given view into an Animator.
 */
package animation

import android.animation.Animator
import android.view.View

/**
 * 动画创建
 */
interface AnimatorFactory {
    fun createAnimator(view: View): Animator
}
