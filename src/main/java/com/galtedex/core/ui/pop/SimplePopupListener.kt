/*
 * Gives a PopupListener whose callbacks all do nothing, so subclasses override only the ones they
 * need.
 */
package com.galtedex.core.ui.pop

import com.lxj.xpopup.core.BasePopupView
import app.ui.popup.PopupListener

open class SimplePopupListener : PopupListener {
    /**
     * Returns false, and a subclass must override this to change the back-press result.
     */
    override fun onBackPressed(popupView: BasePopupView): Boolean {
        return false
    }

    override fun onCreated(view: BasePopupView) {

    }

    override fun onPageChanged(view: BasePopupView, position: Int) {

    }

    override fun onShow(view: BasePopupView) {

    }

    override fun onDismiss(view: BasePopupView) {

    }

    override fun onScrolled(
        view: BasePopupView,
        position: Int,
        positionOffset: Float,
        scrolled: Boolean
    ) {

    }

    override fun onHide(view: BasePopupView) {

    }

    override fun onCreate2(view: BasePopupView) {

    }

    override fun onAttached(view: BasePopupView) {

    }
}
