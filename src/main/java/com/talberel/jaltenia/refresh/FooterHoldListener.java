/*
 * When the footer's hold animation ends, calls start() on the layout's footer indicator, fetched
 * through getFooterView; every other animator callback stays a no-op.
 */
package com.talberel.jaltenia.refresh;

import android.animation.Animator;

class FooterHoldListener extends LoadRefreshLayout.NoOpAnimatorListener {
    final LoadRefreshLayout refreshLayout;

    FooterHoldListener(LoadRefreshLayout refreshLayout) {
        refreshLayout.super();
        this.refreshLayout = refreshLayout;
    }

    public void onAnimationEnd(Animator animation) {
        LoadRefreshLayout.getFooterView(this.refreshLayout).start();
    }
}
