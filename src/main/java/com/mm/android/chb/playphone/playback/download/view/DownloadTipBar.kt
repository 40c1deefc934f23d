/*
 * A bar that slides up from the bottom of its parent whenever it is made visible, then hides
 * itself five seconds after the slide-in ends. Setting VISIBLE starts showAnimation, and its end
 * callback schedules message 0 on HideHandler. HideHandler sets the bar GONE and plays
 * hideAnimation. Only showAnimation has this class as its listener, so the hide animation never
 * restarts the timer.
 */
package com.mm.android.chb.playphone.playback.download.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import com.mm.android.chb.playmodule.databinding.LayoutDownloadTipbarBinding
import java.lang.ref.WeakReference

class DownloadTipBar(context: Context, attr: AttributeSet) : LinearLayout(context, attr),
    Animation.AnimationListener {

    private var binding: LayoutDownloadTipbarBinding
    /**
     * Created on the first animation end. It holds the bar weakly, so a queued hide does not keep
     * a detached bar alive.
     */
    private val timerHandler by lazy { HideHandler(this) }

    /**
     * Y moves from one parent height below (1f) to the resting place (0f), so the bar slides in
     * from the bottom.
     */
    private var showAnimation =
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT, 0f,
            TranslateAnimation.RELATIVE_TO_PARENT, 0f,
            TranslateAnimation.RELATIVE_TO_PARENT, 1f,
            TranslateAnimation.RELATIVE_TO_PARENT, 0f
        )
    /**
     * The reverse of showAnimation: Y moves from 0f to 1f, sliding the bar out downward.
     */
    private var hideAnimation =
        TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_PARENT, 0f,
            TranslateAnimation.RELATIVE_TO_PARENT, 0f,
            TranslateAnimation.RELATIVE_TO_PARENT, 0f,
            TranslateAnimation.RELATIVE_TO_PARENT, 1f
        )

    init {
        binding = LayoutDownloadTipbarBinding.inflate(LayoutInflater.from(context), this, true)
        showAnimation.duration = 300
        showAnimation.fillAfter = true
        showAnimation.setAnimationListener(this)
        hideAnimation.duration = 300
        showAnimation.fillAfter = true
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startAnimation(showAnimation)
        }
    }

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Dropping any pending hide first restarts the full 5000 ms countdown when the bar is
        // shown again before it hides.
        timerHandler.removeMessages(0)
        val message = Message()
        message.what = 0
        timerHandler.sendMessageDelayed(message, 5000)
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }


    private class HideHandler(tipBar: DownloadTipBar) : Handler(Looper.getMainLooper()) {
        private val barRef = WeakReference<DownloadTipBar>(tipBar)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            barRef.get()?.let {
                // The setVisibility override animates only on VISIBLE, so setting GONE here does
                // not replay the slide-in.
                it.visibility = View.GONE
                it.startAnimation(it.hideAnimation)
            }
        }
    }
}
