/*
 * Runs on the main thread when a RefreshTask finishes. It copies the queried process, type and tag
 * lists into the activity, redraws the three grids and shows a toast. The waiting tip is removed
 * only when the task was started with reload set, matching when reloadData showed it.
 */
package com.selnovel.sdk.devops.log;

import android.widget.Toast;

import java.util.List;

import core.AppContext;

import devops.util.TipViewHelper;

class RefreshFinishedRunnable implements Runnable {
    final RefreshTask refreshTask;
    final List processNames;
    final List keywordNames;
    final List tagNames;

    RefreshFinishedRunnable(RefreshTask refreshTask, List processNames, List keywordNames, List tagNames) {
        this.refreshTask = refreshTask;
        this.processNames = processNames;
        this.keywordNames = keywordNames;
        this.tagNames = tagNames;
    }

    @Override
    public void run() {
        refreshTask.activity.processItems.clear();
        refreshTask.activity.processItems.addAll(this.processNames);

        // Types and tags fill both the shown list and the full list, so later searches filter from
        // these results. Processes have only the shown list.
        refreshTask.activity.keywordItems.clear();
        refreshTask.activity.keywordItems.addAll(this.keywordNames);
        refreshTask.activity.allKeywords.clear();
        refreshTask.activity.allKeywords.addAll(this.keywordNames);

        refreshTask.activity.tagItems.clear();
        refreshTask.activity.tagItems.addAll(this.tagNames);
        refreshTask.activity.allTags.clear();
        refreshTask.activity.allTags.addAll(this.tagNames);

        refreshTask.activity.keywordAdapter.notifyDataSetChanged();
        refreshTask.activity.tagAdapter.notifyDataSetChanged();
        refreshTask.activity.processAdapter.notifyDataSetChanged();

        Toast.makeText(AppContext.getContext(), "数据刷新完成", Toast.LENGTH_SHORT).show();

        if (refreshTask.reload) {
            TipViewHelper.removeTipView(refreshTask.activity);
        }
    }
}
