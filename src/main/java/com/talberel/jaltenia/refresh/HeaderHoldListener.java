/*
 * When the header's animation to refreshDistance ends, calls start() on the layout's header
 * indicator via getHeaderView, so the indicator starts only after the header has settled.
 */
package com.talberel.jaltenia.refresh;

import android.animation.Animator;

class HeaderHoldListener extends LoadRefreshLayout.NoOpAnimatorListener {
    final LoadRefreshLayout refreshLayout;

    HeaderHoldListener(LoadRefreshLayout refreshLayout) {
        refreshLayout.super();
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LoadRefreshLayout.getHeaderView(refreshLayout).start();
    }
}
