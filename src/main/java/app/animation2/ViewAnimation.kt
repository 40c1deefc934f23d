/*
 * Contract for anything that can build an Animator for a given View.
 */
package app.animation2

import android.animation.Animator
import android.view.View

interface ViewAnimation {
    fun createAnimator(view: View): Animator
}
