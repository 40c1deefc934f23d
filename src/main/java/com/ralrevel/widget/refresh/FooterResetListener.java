/*
 * Clears the layout's pull state once the footer collapse animation ends, using the static reset
 * hook on the layout this listener was built with.
 */
package com.ralrevel.widget.refresh;

import android.animation.Animator;

class FooterResetListener extends LoadRefreshLayout.BaseAnimatorListener {
    final LoadRefreshLayout loadRefreshLayout;

    FooterResetListener(LoadRefreshLayout loadRefreshLayout) {
        loadRefreshLayout.super();
        this.loadRefreshLayout = loadRefreshLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LoadRefreshLayout.finishFooterReset(loadRefreshLayout);
    }


}
