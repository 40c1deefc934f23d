/*
 * Callback for the favorite popup, holding the owning fragment and the limit stored as
 * windowIndex. Picking one item assigns it to the owner's chosen window, and a dismiss request
 * closes the popup and then reopens the channel list. Confirm and favorite-list changes do
 * nothing.
 */
package com.mm.android.chb.playmodule.base;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.ralrevel.play.bean.ChannelSelectGroup;
import com.ralrevel.play.bean.ChannelSelectItem;
import com.ralrevel.play.view.channelSelect.PlayChannelSelectDelegate;

import java.util.List;

class ChannelSelectCallback implements PlayChannelSelectDelegate.PlayChannelSelectCallback {
    final BasePlayFragment owner;
    final int windowIndex;

    ChannelSelectCallback(BasePlayFragment owner, int windowIndex) {
        this.owner = owner;
        this.windowIndex = windowIndex;
    }

    @Override
    public void onConfirm(List<ChannelSelectItem> data) {
    }

    @Override
    public void onSingleItemSelected(@NonNull ChannelSelectItem item) {
        // A negative index means no window waits for a channel, so the pick is ignored and the
        // popup stays open.
        if (BasePlayFragment.getSelectedChannelWinIndex(owner) > -1) {
            BasePlayFragment.getPresenter(owner).setChannelItem(BasePlayFragment.getSelectedChannelWinIndex(owner), item);
            owner.favoritePopup.m();
        }
    }

    @Override
    public void onDismissRequest(@NonNull BasePopupView popup) {
        // Reopening waits until the dismissal finishes, so the two popups never show at once.
        Runnable reopenTask = new ChannelReopenRunnable(this);
        popup.dismissWith(reopenTask);
    }

    @Override
    public void onFavoriteListChanged(@NonNull BasePopupView popup, @NonNull List<ChannelSelectGroup> data) {

    }
}
