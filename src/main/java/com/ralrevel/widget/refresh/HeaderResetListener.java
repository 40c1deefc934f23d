/*
 * Clears the layout's refreshing flag and pull direction once the header collapse animation ends.
 * The layout is bound through the qualified super() call that the inner base listener needs.
 */
package com.ralrevel.widget.refresh;

import android.animation.Animator;

class HeaderResetListener extends LoadRefreshLayout.BaseAnimatorListener {


    final LoadRefreshLayout loadRefreshLayout;


    HeaderResetListener(LoadRefreshLayout refreshLayout) {
        refreshLayout.super();
        this.loadRefreshLayout = refreshLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        LoadRefreshLayout.finishHeaderReset(loadRefreshLayout);
        LoadRefreshLayout.getRefreshListener(loadRefreshLayout);
    }


}
