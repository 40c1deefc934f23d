/*
 * Reacts to popup lifecycle events from the XPopup library: only creation does anything, emptying
 * the shared reference in AddDeviceUtil, while the other callbacks do nothing.
 */
package com.ralrevel.add_device.utils

import com.lxj.xpopup.core.BasePopupView
import popupcallback.PopupCallback
import java.lang.ref.WeakReference

class PopupListener : PopupCallback {
    override fun onCreated(popupView: BasePopupView) {
        // After each popup is created, popupRef.get() returns null until other code assigns a new
        // reference.
        AddDeviceUtil.popupRef = WeakReference(null)
    }

    override fun onDrag(
        popupView: BasePopupView,
        value: Int,
        percent: Float,
        upOrLeft: Boolean
    ) {

    }

    override fun onPageSelected(popupView: BasePopupView, height: Int) {
    }

    /**
     * Returns false for every back press, so this listener never reports the press as handled.
     */
    override fun onBackPressed(popupView: BasePopupView): Boolean {
        return false
    }

    override fun onDismiss(popupView: BasePopupView) {
    }

    override fun onShow(popupView: BasePopupView) {
    }

    override fun onAttach(popupView: BasePopupView) {
    }

    override fun onHide(popupView: BasePopupView) {
    }

    override fun onPrepare(popupView: BasePopupView) {
    }
}
