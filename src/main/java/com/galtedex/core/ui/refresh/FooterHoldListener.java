/*
 * Starts the footer indicator once the animation that settles the footer at its hold height has
 * ended, so loading shows only after movement stops.
 */
package com.galtedex.core.ui.refresh;

import android.animation.Animator;

class FooterHoldListener extends LoadRefreshLayout.EmptyAnimatorListener {
    final LoadRefreshLayout outer;

    FooterHoldListener(LoadRefreshLayout layout) {
        layout.super();
        this.outer = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        LoadRefreshLayout.getFooterOf(this.outer).start();
        LoadRefreshLayout.getRefreshListener(this.outer);
    }
}
