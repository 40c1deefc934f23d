/*
 * Popup listener for the multi-window preview. On back press or hide, it dismisses the popup and
 * then calls the activity's channel-select dialog with false.
 */
package com.ralrevel.play.ui.activity

import com.lxj.xpopup.core.BasePopupView
import com.galtedex.core.ui.pop.EmptyPopupListener

class PopupListener(
    private val activity: MultiWindowPreviewActivity,
) : EmptyPopupListener() {
    private fun dismissPopupAction(activity: MultiWindowPreviewActivity) {
        activity.showChannelSelectDialog(false)
    }

    private fun showPopupAction(activity: MultiWindowPreviewActivity) {
        activity.showChannelSelectDialog(false)
    }

    override fun onBackPressed(popupView: BasePopupView): Boolean {
        // The activity call sits in the dismissWith callback, so it runs after the popup finishes
        // dismissing rather than immediately.
        popupView.dismissWith { dismissPopupAction(activity) }
        return false
    }

    override fun onHide(popupView: BasePopupView) {
        popupView.dismissWith { showPopupAction(activity) }
    }
}
