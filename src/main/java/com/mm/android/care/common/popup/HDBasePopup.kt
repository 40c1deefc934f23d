/*
 * Base class for anchored popups built on a PopupWindow. It holds the anchor view only weakly and
 * dismisses itself when the anchor leaves its window. It can also dismiss on outside touches.
 * Every dismissal path goes through one listener that unhooks the anchor, then calls the subclass
 * hook, then the caller's listener. Setters return this so calls can be chained.
 */
package com.mm.android.care.common.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow

import androidx.core.view.ViewCompat

import java.lang.ref.WeakReference

abstract class HDBasePopup(protected val context: Context) : IHDPopup {

    /**
     * A transparent background lets subclasses supply all the visuals.
     */
    protected val popupWindow: PopupWindow = PopupWindow(context).apply {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        isTouchable = true
        setOnDismissListener {
            // This must run before the reference is cleared, or the old anchor could not be
            // reached to remove the listener.
            removeOldAttachStateChangeListener()
            attachedViewRf = null
            onDismiss()
            onDismissListener?.onDismiss()
        }
    }
    /**
     * A caller-supplied listener replaces the built-in behaviour entirely, so ACTION_OUTSIDE then
     * no longer dismisses the popup.
     */
    private val outsideTouchDismissListener = object : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            return if (onTouchListener != null) {
                onTouchListener?.onTouch(v, event) ?: false
            } else if (event.action == MotionEvent.ACTION_OUTSIDE) {
                dismiss()
                true
            } else {
                false
            }
        }
    }

    /**
     * Held weakly so a showing popup does not keep a destroyed view alive.
     */
    protected var attachedViewRf: WeakReference<View>? = null
    private var onTouchListener: View.OnTouchListener? = null
    private var onDismissListener: PopupWindow.OnDismissListener? = null

    private val onAttachStateChangeListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {

        }

        // Closes the popup when its anchor leaves the screen, for example when its Activity is
        // torn down.
        override fun onViewDetachedFromWindow(v: View) {
            dismiss()
        }
    }

    private fun removeOldAttachStateChangeListener() {
        attachedViewRf?.get()?.removeOnAttachStateChangeListener(onAttachStateChangeListener)
    }

    override fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * Outside-touchable must be on for the window to deliver ACTION_OUTSIDE to the interceptor.
     */
    fun dismissIfOutsideTouch(dismissIfOutsideTouch: Boolean): HDBasePopup {
        popupWindow.isOutsideTouchable = dismissIfOutsideTouch
        popupWindow.setTouchInterceptor(if (dismissIfOutsideTouch) outsideTouchDismissListener else null)
        return this@HDBasePopup
    }

    override fun isShow(): Boolean {
        return popupWindow.isShowing
    }

    protected open fun onDismiss() {

    }

    fun onDismiss(listener: PopupWindow.OnDismissListener?): HDBasePopup {
        this.onDismissListener = listener
        return this@HDBasePopup
    }

    /**
     * This takes effect only after dismissIfOutsideTouch(true) has installed the interceptor.
     */
    fun outsideTouchDismissListener(onTouch: View.OnTouchListener): HDBasePopup {
        this.onTouchListener = onTouch
        return this@HDBasePopup
    }

    fun setFocusable(focusable: Boolean): HDBasePopup {
        popupWindow.isFocusable = focusable
        return this@HDBasePopup
    }

    fun setTouchable(touchable: Boolean): HDBasePopup {
        popupWindow.isTouchable = touchable
        return this@HDBasePopup
    }

    protected fun showAtLocation(
        parent: View,
        xOffset: Int,
        yOffset: Int,
    ) {
        // An anchor that is not attached gives no window to show in, so the call returns without
        // showing anything.
        if (!ViewCompat.isAttachedToWindow(parent)) {
            return
        }
        // Unhooks the previous anchor in case the popup is shown again on a different view.
        removeOldAttachStateChangeListener()
        parent.addOnAttachStateChangeListener(onAttachStateChangeListener)
        attachedViewRf = WeakReference(parent)
        // With NO_GRAVITY the offsets are measured from the window's top-left corner.
        popupWindow.showAtLocation(
            parent,
            Gravity.NO_GRAVITY,
            xOffset,
            yOffset
        )
    }
}
