/*
 * Shows and hides a group of overlay views together, and hides them again five seconds after
 * toggle or restartAutoHide unless the timer is cancelled. The views list and currentView share
 * one visibility state. setCurrentView puts the controlling view into the list, and
 * isCurrentVisible reads that view's own visibility to decide whether restarts and newly added
 * views count as shown. Timeouts go through a main-looper Handler, so the hide runs on the main
 * thread.
 */
package com.mm.android.chb.playphone.views

import android.os.Handler
import android.os.Looper
import android.view.View
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView

class AutoHideController {
    private var currentView: View? = null
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so removeCallbacks in cancelAutoHide can find and drop the pending
     * timeout.
     */
    private val hideRunnable: Runnable = Runnable { this.onAutoHideTimeout() }
    private val views: MutableList<View> = ArrayList<View>()

    private fun onAutoHideTimeout() {
        setAllVisible(false)
    }

    private fun setAllVisible(visible: Boolean) {
        for (view in views) {
            // disabled views are left untouched when showing
            if (visible && !view.isEnabled()) {
                continue
            }
            setViewVisible(view, visible)
        }
        // currentView is also in views, yet this last call shows it even when it is disabled.
        setViewVisible(this.currentView, visible)
    }

    private fun setViewVisible(view: View?, visible: Boolean) {
        if (view == null) {
            return
        }
        if (view is CustomBaseView) {
            if (visible) {
                view.show()
            } else {
                view.hide()
            }
        } else if (visible) {
            view.setVisibility(View.VISIBLE)
        } else {
            view.setVisibility(View.GONE)
        }
    }

    fun show() {
        cancelAutoHide()
        setAllVisible(true)
    }

    fun cancelAutoHide() {
        this.handler.removeCallbacks(this.hideRunnable)
    }

    fun hide() {
        cancelAutoHide()
        setAllVisible(false)
    }

    fun isCurrentVisible(): Boolean {
        return this.currentView != null && this.currentView!!.getVisibility() == View.VISIBLE
    }

    fun addView(view: View) {
        this.views.add(view)
        // A new view follows the current state: it is shown only when it is enabled and
        // currentView is visible, and hidden otherwise. When currentView itself is added, an
        // enabled visible view stays shown and any other ends hidden.
        setViewVisible(view, view.isEnabled() && isCurrentVisible())
    }

    fun restartAutoHide() {
        if (isCurrentVisible()) {
            cancelAutoHide()
            this.handler.postDelayed(this.hideRunnable, 5000)
        }
    }

    fun setCurrentView(view: View?) {
        if (this.currentView != null) {
            removeView(this.currentView!!)
        }
        this.currentView = view
        if (this.currentView != null) {
            addView(this.currentView!!)
        }
    }

    fun toggle() {
        if (this.currentView == null || !this.currentView!!.isEnabled()) {
            return
        }
        // True when currentView is not visible. From hidden, all enabled views are shown and a
        // hide is posted for 5000 ms; from visible, all are hidden and any pending timeout is
        // dropped.
        val view = !(this.currentView!!.getVisibility() == View.VISIBLE)
        setAllVisible(view)
        cancelAutoHide()
        if (view) {
            this.handler.postDelayed(this.hideRunnable, 5000)
        }
    }

    fun removeView(view: View) {
        this.views.remove(view)
    }

    companion object
}
