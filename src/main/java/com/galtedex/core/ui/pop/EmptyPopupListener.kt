/*
 * Gives empty bodies for the PopupListener callbacks, so a subclass overrides only the popup
 * events it cares about.
 */
package com.galtedex.core.ui.pop

import com.lxj.xpopup.core.BasePopupView
import popup.listener.PopupListener

/**
 * Declared open so it can be subclassed.
 */
open class EmptyPopupListener : PopupListener {
    override fun onCreated(popupView: BasePopupView) {}
    override fun onPrepare(popupView: BasePopupView) {}
    override fun onShow(popupView: BasePopupView) {}
    override fun onDismiss(popupView: BasePopupView) {}
    override fun onAttach(popupView: BasePopupView) {}
    override fun onHide(popupView: BasePopupView) {}

    /**
     * Returns false for any popup, whatever its state; a subclass must override this to answer
     * otherwise.
     */
    override fun onBackPressed(popupView: BasePopupView): Boolean = false

    override fun onPageSelected(popupView: BasePopupView, height: Int) {}

    override fun onDrag(
        popupView: BasePopupView,
        value: Int,
        percent: Float,
        upOrLeft: Boolean,
    ) {
    }
}
