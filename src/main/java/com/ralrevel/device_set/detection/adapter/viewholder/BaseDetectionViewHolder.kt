/*
 * A base view holder for one row of the detection list. bindItem first lets a subclass fill the
 * row through onBindItem, then, when asked, plays an entry animation whose delay grows with the
 * row's position. When that animation finishes, the holder reports the row to the adapter's
 * ItemEvent through onItemShown.
 */
package com.ralrevel.device_set.detection.adapter.viewholder

import android.animation.Animator
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.OvershootInterpolator

import androidx.recyclerview.widget.RecyclerView

import logger2.TraceLogger

import unnamed.DetectionAdapter
import unnamed.DetectionItem

open class BaseDetectionViewHolder(
    private val item: View,
    private val detectionEvent: DetectionAdapter.ItemEvent,
) : RecyclerView.ViewHolder(item) {
    private val interpolator = Interpolator { input -> this.overshootInterpolate(input) }
    private fun animateEntry(view: View, index: Int, bean: DetectionItem) {
        // The row starts invisible, shrunk to 80% and 80 pixels down, and the animator brings it
        // back to its rest state.
        view.alpha = 0f
        view.translationY = 80f
        view.scaleX = 0.8f
        view.scaleY = 0.8f

        // Add a short delay for each item
        val delay = (100 * index).toLong()

        // Example: index 3 waits 300 ms, then runs 200 − 60 = 140 ms. From index 10 on, the
        // duration is clamped to 0, so the row jumps to rest after 100 × index ms.
        view.animate()
            .alpha(1f)
            .translationY(0f)
            .scaleX(1f)
            .scaleY(1f)
            .setStartDelay(delay)
            .setDuration((200 - (20 * index).toLong()).coerceAtLeast(0L))
            .setInterpolator(OvershootInterpolator(1.2f))
            .withStartAction {
                // Set the view to visible before animation starts
                view.visibility = View.VISIBLE
            }
            .withEndAction {
                TraceLogger.debug("479207","postion -- $index---end doani  ${bean.data.runningTitle}")
                // A ViewPropertyAnimator end action runs only when the animation ends normally, so
                // a cancelled animation never reports the row as shown.
                detectionEvent.onItemShown(bean)
            }
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Clears any horizontal offset once the animation ends.
                    itemView.translationX = 0f
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            .start()
    }

    private fun overshootInterpolate(input: Float): Float {
        val t = 1 - input
        return t * t * t * 0f + 3 * t * t * input * 0.0f + 3 * t * input * input * 0.4f + input * input * input * 1f
    }

    private fun playEntryAnimation(bean: DetectionItem) {
        TraceLogger.debug("479207","postion -- $position---doani  ${bean.data.runningTitle}")
        // The holder's position at bind time is used as the index for both the delay and the
        // duration.
        animateEntry(itemView, position,bean)
    }


    /**
     * 绑定页面UI
     */
    fun bindItem(data: DetectionItem, animate: Boolean) {
        // Content is bound before the animation starts, so the row appears already filled.
        onBindItem(data)

        if (animate) {
            playEntryAnimation(data)
            TraceLogger.debug("479207animate","animate -- ${itemView}---bind  ${data.data.runningTitle}")
        }
    }

    /**
     * Does nothing here; subclasses override it to fill their views.
     */
    open fun onBindItem(data: DetectionItem) {

    }

    /**
     * The callback is private to this class, so subclasses reach it only through this getter.
     */
    fun getDetectionEvent(): DetectionAdapter.ItemEvent {
        return detectionEvent
    }
}
