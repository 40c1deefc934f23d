/*
 * Starts the footer indicator when the footer hold animation ends. The layout goes to the
 * qualified super() call because the base listener is an inner class of that layout.
 */
package com.ralrevel.widget.refresh;

import android.animation.Animator;

class FooterHoldListener extends LoadRefreshLayout.BaseAnimatorListener {
    final LoadRefreshLayout loadRefreshLayout;

    FooterHoldListener(LoadRefreshLayout loadRefreshLayout) {
        loadRefreshLayout.super();
        this.loadRefreshLayout = loadRefreshLayout;
    }

   @Override
    public void onAnimationEnd(Animator animation) {
        LoadRefreshLayout.getFooterView(loadRefreshLayout).start();
        LoadRefreshLayout.getRefreshListener(loadRefreshLayout);
    }
}
