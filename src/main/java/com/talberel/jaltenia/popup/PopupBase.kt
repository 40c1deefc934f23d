/*
 * Wraps a PopupWindow that has a transparent background and takes focus and touches. It shows the
 * window at screen coordinates next to an anchor view and dismisses it if that anchor leaves its
 * window. Subclasses get a hook for background alpha, called with 0.4 on show and 1.0 on dismiss,
 * and a hook for dismissal. The anchor is held weakly and cleared once the window closes.
 */
package com.talberel.jaltenia.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import popup.PopupController
import java.lang.ref.WeakReference

abstract class PopupBase(private val context: Context) : PopupController {

    private val window: PopupWindow = PopupWindow(context).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true

        // Order matters here: the attach listener is removed while anchorRef still points at the
        // anchor, and only then is the reference cleared. The subclass hook runs before the alpha
        // reset and the outside listener.
        setOnDismissListener {
            removeAttachListener()
            anchorRef = null
            onDismissed()
            setBackgroundAlpha(1.0f)
            dismissListener?.onDismiss()
        }
    }

    private var anchorRef: WeakReference<View>? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null

    protected fun getContext(): Context {
        return context
    }

    protected fun getWindow(): PopupWindow {
        return window
    }

    // 触摸弹窗外部时dismiss
    private val touchListener = object : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                return true
            }
            return false
        }
    }

    open fun setBackgroundAlpha(alpha: Float) {

    }

    override fun dismiss() {
        window.dismiss()
    }

    protected fun showAtLocation(anchor: View, x: Int, y: Int) {
        // A detached anchor has no window to show in, so the call returns without showing or
        // registering anything.
        if (!ViewCompat.isAttachedToWindow(anchor)) return
        // Drops the listener from any earlier anchor, so a popup that is shown again is not tied
        // to two views.
        removeAttachListener()
        anchor.addOnAttachStateChangeListener(attachStateListener)
        anchorRef = WeakReference(anchor)
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
        setBackgroundAlpha(0.4f)
    }

    /**
     * 监听popup anchor是否已经从window detach掉
     */
    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        // Dismissing here triggers the window's dismiss listener, which unregisters this listener
        // and clears the anchor.
        override fun onViewDetachedFromWindow(v: View) {
            dismiss()
        }
    }

    private fun removeAttachListener() {
        anchorRef?.get()?.removeOnAttachStateChangeListener(attachStateListener)
    }

    protected open fun onDismissed() {
    }
}
