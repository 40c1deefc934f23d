/*
 * Back-press task that reopens the owning fragment's channel-select popup, using the limit kept in
 * the show runnable and the owner's current single-select state and chosen window.
 */
package com.mm.android.chb.playmodule.base;

class ReopenOnShowRunnable implements Runnable {
    final PopupLifecycleListener listener;

    ReopenOnShowRunnable(PopupLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PopupShowRunnable showRunnable = listener.showRunnable;
        BasePlayFragment fragment = showRunnable.owner;
        fragment.showChannelSelectPopup(false, showRunnable.windowIndex, BasePlayFragment.isChannelSelectShown(fragment), BasePlayFragment.getSelectedChannelWinIndex(showRunnable.owner));
    }
}
