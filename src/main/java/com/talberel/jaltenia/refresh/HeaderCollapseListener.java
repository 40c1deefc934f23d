/*
 * When the header collapse animation ends, clears the layout's refreshing, dragging and direction
 * state through resetHeaderPull; the other animator callbacks stay no-ops from the inner base
 * class.
 */
package com.talberel.jaltenia.refresh;

import android.animation.Animator;

class HeaderCollapseListener extends LoadRefreshLayout.NoOpAnimatorListener {
    final LoadRefreshLayout refreshLayout;

    HeaderCollapseListener(LoadRefreshLayout refreshLayout) {
        refreshLayout.super();
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LoadRefreshLayout.resetHeaderPull(this.refreshLayout);
    }
}
