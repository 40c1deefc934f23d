/*
 * Reopens the channel-select popup after the favorite popup is dismissed, passing on the owner's
 * single-select flag and chosen window; the callback's windowIndex is used as the selection limit.
 */
package com.mm.android.chb.playmodule.base;

class ChannelReopenRunnable implements Runnable {
    final ChannelSelectCallback callback;

    ChannelReopenRunnable(ChannelSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        BasePlayFragment fragment = callback.owner;
        fragment.showChannelSelectPopup(false, callback.windowIndex, BasePlayFragment.isChannelSelectShown(fragment), BasePlayFragment.getSelectedChannelWinIndex(callback.owner));
    }
}
