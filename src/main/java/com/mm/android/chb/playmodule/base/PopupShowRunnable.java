/*
 * Shows the owner's favorite popup with the same styling as the channel popup: from the right in
 * landscape, from the bottom in portrait. It is used as the task that runs after the channel popup
 * is dismissed, and it keeps owner and limit for the lifecycle listener's reopen tasks.
 */
package com.mm.android.chb.playmodule.base;

import insets.PopupHelper;

import android.graphics.Color;

import com.lxj.xpopup.enums.PopupPosition;

class PopupShowRunnable implements Runnable {
    final BasePlayFragment owner;
    final boolean landscape;
    final int windowIndex;

    PopupShowRunnable(BasePlayFragment owner, boolean landscape, int windowIndex) {
        this.owner = owner;
        this.landscape = landscape;
        this.windowIndex = windowIndex;
    }

    @Override
    public void run() {
        PopupPosition position = landscape ? PopupPosition.Right : PopupPosition.Bottom;
        new PopupHelper.PopupBuilder(owner.requireContext())
                .shadowBgColor(Color.parseColor("#67000000"))
                .popupPosition(position)
                .hasStatusBarShadow(false)
                .enableDrag(false)
                .hasNavigationBar(false)
                .setPopupCallback(new PopupLifecycleListener(this)).asCustom(owner.favoritePopup)
                .I();
    }
}
