/*
 * Popup callbacks for the favorite popup: a back press or a dismiss each dismiss it with a task
 * that reopens the channel-select popup, using the owner and limit held by the PopupShowRunnable
 * that showed it. All other callbacks do nothing.
 */
package com.mm.android.chb.playmodule.base;

import app.ui.popup.PopupListener;

import com.lxj.xpopup.core.BasePopupView;

class PopupLifecycleListener implements PopupListener {
    final PopupShowRunnable showRunnable;
    PopupLifecycleListener(PopupShowRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        // Returning false leaves the popup's own back handling in place; the reopen runs after the
        // dismissal.
        popupView.dismissWith(new ReopenOnShowRunnable(PopupLifecycleListener.this));
        return false;
    }

    @Override
    public void onCreated(BasePopupView popupView) {

    }

    @Override
    public void onPageChanged(BasePopupView popupView, int currentPage) {

    }

    @Override
    public void onShow(BasePopupView popupView) {

    }

    @Override
    public void onHide(BasePopupView popupView) {

    }

    @Override
    public void onScrolled(BasePopupView popupView, int position, float positionOffset, boolean isScrollByTouch) {

    }

    @Override
    public void onCreate2(BasePopupView popupView) {

    }

    @Override
    public void onAttached(BasePopupView popupView) {

    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        // Reopens the channel list through the dismiss task, using the same owner and limit as the
        // back-press path.
        popupView.dismissWith(new ReopenOnDismissRunnable(PopupLifecycleListener.this));
    }
}
