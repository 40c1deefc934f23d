/*
 * Shows the fragment's list in place of its loading view, then loads the source asynchronously. In
 * the callback it sets wrapping, the adapter, the edit button and the fold state before refreshing
 * the toolbar, reading and writing the fragment's fields directly.
 */
package com.selnovel.sdk.devops.ui;

import android.view.View;

import com.selnovel.sdk.devops.log.http.HttpLogItem;

class LoadDataRunnable implements Runnable {
    LoadDataRunnable(LogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);

        fragment.source.loadAsync(loaded -> {
            // More than ten lines turns wrapping off and horizontal scrolling on, so 11 lines
            // gives lineWrap false and setScroll(true), while 10 lines wraps.
            if (fragment.source.size() > 10) {
                fragment.lineWrap = false;
            } else {
                fragment.lineWrap = true;
            }
            fragment.horizontalScrollView.setScroll(!fragment.lineWrap);
            fragment.recyclerView.setAdapter(fragment.adapter);
            // editType and the edit button stay unchanged unless the extra is an HttpLogItem with
            // non-null http info.
            if (fragment.source.getExtra() instanceof HttpLogItem && ((HttpLogItem) fragment.source.getExtra()).getHttpInfo() != null) {
                //http类型数据 显示编辑键
                fragment.editType = 4;
                fragment.editButton.setVisibility(View.VISIBLE);
            }
            fragment.foldable = fragment.source.canFold(0);
            fragment.updateToolbar();
        });
    }

    final LogDetailFragment fragment;
}
