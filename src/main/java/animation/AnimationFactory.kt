/*
 * A contract for building an Animator for a given view whenever one is asked for.
 */
package animation

import android.animation.Animator
import android.view.View

interface AnimationFactory {
    fun createAnimator(view: View): Animator
}
