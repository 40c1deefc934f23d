/*
 * Clears the layout's refreshing flag and scroll direction when the footer collapse animation
 * ends, so the next drag starts fresh.
 */
package com.galtedex.core.ui.refresh;

import android.animation.Animator;

class FooterCollapseListener extends LoadRefreshLayout.EmptyAnimatorListener {
    final LoadRefreshLayout outer;

    FooterCollapseListener(LoadRefreshLayout layout) {
        layout.super();
        this.outer = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LoadRefreshLayout.resetStateOf(this.outer);
    }
}
