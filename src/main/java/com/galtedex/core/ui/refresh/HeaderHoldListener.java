/*
 * Starts the header indicator once the animation that settles the header at its hold height has
 * ended, so refreshing shows only after movement stops.
 */
package com.galtedex.core.ui.refresh;

import android.animation.Animator;

class HeaderHoldListener extends LoadRefreshLayout.EmptyAnimatorListener {
    final LoadRefreshLayout outer;

    HeaderHoldListener(LoadRefreshLayout layout) {
        layout.super();
        this.outer = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LoadRefreshLayout.getHeaderOf(this.outer).start();
        LoadRefreshLayout.getRefreshListener(this.outer);
    }
}
