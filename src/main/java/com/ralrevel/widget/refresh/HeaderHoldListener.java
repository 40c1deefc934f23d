/*
 * Starts the header indicator when the hold animation ends. By then that animation has settled the
 * header at its trigger height, and the indicator is reached through the layout's static accessor.
 */
package com.ralrevel.widget.refresh;

import android.animation.Animator;

class HeaderHoldListener extends LoadRefreshLayout.BaseAnimatorListener {
    final LoadRefreshLayout loadRefreshLayout;

    HeaderHoldListener(LoadRefreshLayout loadRefreshLayout) {
        loadRefreshLayout.super();
        this.loadRefreshLayout = loadRefreshLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LoadRefreshLayout.getHeaderView(loadRefreshLayout).start();
        LoadRefreshLayout.getRefreshListener(loadRefreshLayout);
    }

}
