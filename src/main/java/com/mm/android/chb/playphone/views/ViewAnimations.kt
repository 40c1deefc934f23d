/*
 * View extensions that show or hide a view with a fade or slide resource animation. Each ends with
 * the view VISIBLE or GONE and then runs an optional callback. setVisibleAnimated is the fade
 * variant without a callback.
 */
package com.mm.android.chb.playphone.views

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

fun View.animateFade(visible: Boolean, endAction: (() -> Unit)? = null) {
    val view = this
    AnimationUtils.loadAnimation(
        context,
        if (visible) R.anim.fade_in else R.anim.fade_out
    ).also {
        it.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The view is made visible at the start so that a hidden view can be seen while it
                // animates in.
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                // Hiding ends in GONE, so the view takes no layout space afterwards; endAction
                // runs only after visibility is final.
                view.visibility = if (visible) View.VISIBLE else View.GONE
                endAction?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        startAnimation(it)
    }
}

/**
 * Same listener logic as animateFade, using the slide resources.
 */
fun View.animateSlide(visible: Boolean, endAction: (() -> Unit)? = null) {
    val view = this
    AnimationUtils.loadAnimation(
        context,
        if (visible) R.anim.slide_in else R.anim.slide_out
    ).also {
        it.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {
                view.visibility = if (visible) View.VISIBLE else View.GONE
                endAction?.invoke()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        startAnimation(it)
    }
}

/**
 * Shows or hides the view with the fade animations (see animateFade).
 */
fun View.setVisibleAnimated(visible: Boolean) = animateFade(visible)
