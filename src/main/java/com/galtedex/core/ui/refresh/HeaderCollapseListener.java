/*
 * Clears the layout's refreshing flag and scroll direction when the header collapse animation
 * ends, readying the layout for a new pull.
 */
package com.galtedex.core.ui.refresh;

import android.animation.Animator;

class HeaderCollapseListener extends LoadRefreshLayout.EmptyAnimatorListener {
    final LoadRefreshLayout outer;

    HeaderCollapseListener(LoadRefreshLayout layout) {
        layout.super();
        this.outer = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LoadRefreshLayout.resetHoldStateOf(this.outer);
    }
}
