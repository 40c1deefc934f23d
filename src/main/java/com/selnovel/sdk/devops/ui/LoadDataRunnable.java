package com.selnovel.sdk.devops.ui;

import android.view.View;

import com.selnovel.sdk.devops.log.http.PlayerAbility;

/**
 * Runs on the main thread after parsing, then loads the source asynchronously.
 */
class LoadDataRunnable implements Runnable {
    LoadDataRunnable(LogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);

        fragment.logSource.load(loaded -> {
            // More than 10 lines start unwrapped with horizontal scroll; 10 or fewer start
            // wrapped.
            if (fragment.logSource.size() > 10) {
                fragment.wrapLines = false;
            } else {
                fragment.wrapLines = true;
            }
            fragment.horizontalScroll.setScroll(!fragment.wrapLines);
            // Attached only after loading, so the first item count sees loaded data.
            fragment.recyclerView.setAdapter(fragment.adapter);
            if (fragment.logSource.getDetailInfo() instanceof PlayerAbility && ((PlayerAbility) fragment.logSource.getDetailInfo()).getHttpInfo() != null) {
                //http类型数据 显示编辑键
                fragment.logType = 4;
                fragment.editButton.setVisibility(View.VISIBLE);
            }
            fragment.foldable = fragment.logSource.isFolded(0);
            fragment.updateButtons();
        });
    }

    final LogDetailFragment fragment;
}
