package com.mm.android.chb.playmodule.base;

import app.ui.popup.f;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Two callbacks hand the popup a runnable that reopens the channel list. The rest do nothing.
 */
class PopupLifecycleListener implements f {
    final PopupShowRunnable showRunnable;
    PopupLifecycleListener(PopupShowRunnable showRunnable) {
        this.showRunnable = showRunnable;
    }

    @Override
    public boolean K7(BasePopupView popupView) {
        // Returns false after queueing the reopen runnable.
        popupView.o(new ReopenOnShowRunnable(PopupLifecycleListener.this));
        return false;
    }

    @Override
    public void O7(BasePopupView popupView) {

    }

    @Override
    public void P6(BasePopupView popupView, int currentPage) {

    }

    @Override
    public void R8(BasePopupView popupView) {

    }

    @Override
    public void e7(BasePopupView popupView) {

    }

    @Override
    public void g8(BasePopupView popupView, int position, float positionOffset, boolean isScrollByTouch) {

    }

    @Override
    public void ra(BasePopupView popupView) {

    }

    @Override
    public void v2(BasePopupView popupView) {

    }

    @Override
    public void v4(BasePopupView popupView) {
        popupView.o(new ReopenOnDismissRunnable(PopupLifecycleListener.this));
    }
}
