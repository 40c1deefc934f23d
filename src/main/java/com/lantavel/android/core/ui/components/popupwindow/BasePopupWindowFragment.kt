/*
 * Shows a fragment's view inside a PopupWindow instead of the normal view hierarchy: onCreateView
 * makes the fragment's view the popup's content, onStart asks the subclass to show it and onPause
 * dismisses it. One PopupWindow instance lives as long as the fragment. Any dismissal, including
 * an outside touch, runs the listener that hides this fragment through a fragment transaction, so
 * the popup and the fragment's visibility change together.
 */
package com.lantavel.android.core.ui.components.popupwindow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.lantavel.android.core.ui.page.BaseFragment

/**
 * 弹窗的基类，类似于DialogFragment的功能。
 */
abstract class BasePopupWindowFragment : BaseFragment() {

    /**
     * Null keeps the PopupWindow's default animation.
     */
    private var animationStyle: Int? = null

    private var width = ViewGroup.LayoutParams.MATCH_PARENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private val popupWindow = PopupWindow()

    abstract fun showPopup()

    protected open fun dismissPopup() {
        popupWindow.dismiss()
    }

    private fun setupPopupWindow(contentView: View) {
        popupWindow.contentView = contentView
        animationStyle?.apply {
            popupWindow.animationStyle = this
        }
        popupWindow.width = width
        popupWindow.height = height
        popupWindow.setOnDismissListener {
            hidePopupFragment(this)
        }
        // Focusable together with outside-touchable lets an outside touch or the back key dismiss
        // the popup, which then runs the hide listener.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
    }

    protected fun getPopupWindow(): PopupWindow {
        return popupWindow
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setupPopupWindow(view)
        return view
    }

    companion object {
        private fun hidePopupFragment(popupWindowFragment: BasePopupWindowFragment) {
            popupWindowFragment.activity?.apply {
                // commit queues the change that hides the fragment, so it is safe while the fragment
                // manager is dispatching lifecycle events. Nothing happens when the fragment has no
                // activity.
                supportFragmentManager.beginTransaction().hide(popupWindowFragment).commit()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The dismissal fires the dismiss listener, so pausing also hides the fragment.
        dismissPopup()
    }

    override fun onStart() {
        super.onStart()
        showPopup()
    }
}
