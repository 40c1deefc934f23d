/*
 * Hosts a PopupEventListener's layout in a BasePopupView that animates in from the bottom. The
 * delegate's layout id is inflated into popupContainer with bottom gravity, and the delegate
 * receives this popup in onCreate. The overrides h(), i() and q() call super first and then pass
 * onPopupCreated, onPopupShow and onPopupDismiss to the delegate; with a null delegate, nothing is
 * notified. A single TranslateAnimator is cached, and the content view's translation is reset from
 * it before the view leaves the window.
 */
package com.ralrevel.device_set.ui.dialog

import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import bi.PopupAnimator
import bi.TranslateAnimator
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.ralrevel.play.view.PopupEventListener
import popupresources.IdRes2
import popupresources.LayoutIds
import ei.g

class BottomSelectPopView(val activity: Context, val popupViewDelegate: PopupEventListener?) :
    BasePopupView(activity) {

    override fun getInnerLayoutId() = LayoutIds.layout_popup_inner

    /**
     * Returns null while a is null; otherwise the first call builds the animator from the current
     * content view and duration, and later calls reuse it.
     */
    override fun getPopupAnimator(): PopupAnimator? {
        if (a == null) {
            return null
        }
        if (popupAnimator == null) {
            val popupAnim = PopupAnimation.TranslateFromBottom
            popupAnimator = TranslateAnimator(getPopupContentView(), getAnimationDuration(), popupAnim)
        }
        return popupAnimator
    }

    private var popupAnimator: TranslateAnimator? = null

    /**
     * Resolved once during construction; as a non-null property, it throws there if the id is not
     * found.
     */
    protected var popupContainer: LinearLayout = findViewById<LinearLayout>(IdRes2.popup_container)

    /**
     * When there is no delegate, the layout id falls back to 0.
     */
    override fun getImplLayoutId() = popupViewDelegate?.getPopupType() ?: 0

    override fun h() {
        super.h()
        popupViewDelegate?.onPopupCreated()
    }

    override fun i() {
        super.i()
        popupViewDelegate?.onPopupShow()
    }

    override fun onCreate() {
        super.onCreate()

        popupViewDelegate?.onPopupAttached(this)

        // Only a landscape creation reaches the delegate's onConfigurationChanged; a portrait
        // creation makes no call.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            popupViewDelegate?.onConfigurationChanged(resources.configuration)
        }
    }

    override fun onDetachedFromWindow() {
        // Put the content view back to the animator's original translation
        a?.let {
            popupAnimator?.run {
                popupContentView.translationX = e
                popupContentView.translationY = f
                // Only the animator's i flag is set here, and only when both a and the cached
                // animator exist.
                popupAnimator?.i = true
            }
        }

        super.onDetachedFromWindow()
    }

    override fun q() {
        super.q()
        popupViewDelegate?.onPopupDismiss()
    }

    protected fun inflateContent() {
        // attachToRoot is false so the view gets popupContainer's LayoutParams, then it is added
        // explicitly after the gravity is set.
        val contentView = LayoutInflater.from(context).inflate(implLayoutId, popupContainer, false)
        popupContainer.gravity = Gravity.BOTTOM
        popupContainer.addView(contentView)
    }

    override fun z() {
        super.z()

        // Inflates only once: later z() calls find a child already present and skip, so the
        // delegate layout is not added twice.
        if (popupContainer.childCount == 0) {
            inflateContent()
        }

        // The translation is taken from a.B and a.C before g.g receives the max and popup
        // dimensions read from the getters.
        val x = a.B
        popupContentView.translationX = x

        val y = a.C
        popupContentView.translationY = y

        g.g(
            popupContentView as ViewGroup,
            getMaxWidth(),
            getMaxHeight(),
            getPopupWidth(),
            getPopupHeight(),
            null
        )
    }

}
