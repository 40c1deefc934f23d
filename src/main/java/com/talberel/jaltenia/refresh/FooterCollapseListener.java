/*
 * Ends the footer collapse animation by clearing the layout's pull state through resetFooterPull.
 * The call refreshLayout.super() supplies the enclosing instance that the inner no-op listener
 * base needs.
 */
package com.talberel.jaltenia.refresh;

import android.animation.Animator;

class FooterCollapseListener extends LoadRefreshLayout.NoOpAnimatorListener {
    final LoadRefreshLayout refreshLayout;

   FooterCollapseListener(LoadRefreshLayout refreshLayout){
       refreshLayout.super();
       this.refreshLayout = refreshLayout;
   }

    public void onAnimationEnd(Animator animation) {
        LoadRefreshLayout.resetFooterPull(this.refreshLayout);
    }
}
