/*
 * Frame container that stops every SkeletonView animation in its subtree, walking nested view
 * groups recursively. This runs when stopSkeleton is called and again when the layout is detached.
 */
package com.ralrevel.widget.skeleton

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class SkeletonLayout @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : FrameLayout(context, attrs) {
    private var skeletonChild: View? = null

    /**
     * 递归停止所有 [SkeletonView] 的动画。
     */
    private fun stopAnimationsIn(view: View) {
        when (view) {
            is SkeletonView -> view.stopAnimation()
            is ViewGroup -> {
                for (index in 0 until view.childCount) {
                    stopAnimationsIn(view.getChildAt(index))
                }
            }
        }
    }

    /**
     * Walks from skeletonChild when it is set, otherwise from this layout itself.
     */
    fun stopSkeleton() {
        (skeletonChild ?: this).let(::stopAnimationsIn)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the animators when the layout leaves the window.
        stopSkeleton()
    }
}
