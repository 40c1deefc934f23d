/*
 * Shows and hides a group of views together with an anchor view, and can hide them all again after
 * 5000 ms through a runnable posted on the main looper. Each change goes through applyVisibility,
 * so CustomBaseView instances use show and hide, and other views switch between VISIBLE and GONE.
 * The anchor is also kept in the views list, and its visibility is the group state that addView
 * and restartAutoHide read.
 */
package com.mm.android.chb.playphone.views

import android.os.Handler
import android.os.Looper
import android.view.View
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView

class AutoHideVisibilityController {
    private val views = mutableListOf<View>()
    private var anchorView: View? = null
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { setViewsVisible(false) }

    private fun setViewsVisible(visible: Boolean) {
        views.forEach { view ->
            view.apply {
                if (visible) {
                    // 如果view是不可用的 任何情况下都不能show
                    if (isEnabled) applyVisibility(this, true)
                } else applyVisibility(this, false)
            }
        }
        anchorView.also {
            applyVisibility(it, visible)
        }
    }

    private fun applyVisibility(view: View?, visive: Boolean) {
        view ?: return
        if (view is CustomBaseView) {
            if (visive) view.show()
            else view.hide()
        } else view.visibility = if (visive) View.VISIBLE else View.GONE
    }

    fun showViews() {
        cancelAutoHide()
        setViewsVisible(true)
    }

    fun cancelAutoHide() {
        handler.removeCallbacks(hideRunnable)
    }

    fun hideViews() {
        cancelAutoHide()
        setViewsVisible(false)
    }

    fun isAnchorVisible(): Boolean {
        return anchorView?.visibility == View.VISIBLE
    }

    fun addView(view: View) {
        views.add(view)
        // A new view takes on the group state: an enabled view added while the anchor is GONE is
        // hidden at once.
        applyVisibility(view, view.isEnabled && isAnchorVisible())
    }

    fun restartAutoHide() {
        if (isAnchorVisible()) {
            cancelAutoHide()
            handler.postDelayed(hideRunnable, 5000L)
        }
    }

    fun setAnchorView(value: View?) {
        anchorView?.run {
            removeView(this)
        }
        anchorView = value
        anchorView?.run {
            addView(this)
        }
    }

    fun toggleAnchorVisibility() {
        anchorView?.takeIf {
            it.isEnabled
        }?.apply {
            // A hidden anchor shows the group and schedules the hide; a visible one hides the
            // group and drops any pending hide.
            val isAnchorViewVisible = visibility == View.VISIBLE
            setViewsVisible(!isAnchorViewVisible)
            if (!isAnchorViewVisible) {
                cancelAutoHide()
                handler.postDelayed(hideRunnable, 5000L)
            } else {
                cancelAutoHide()
            }
        }
    }

    fun removeView(view: View) {
        views.remove(view)
    }
}
