/*
 * Runs on the UI thread to copy the lists built by LoadDataThread into the activity's item lists,
 * including the allKeywords and allTags copies, then notifies the three adapters and shows a short
 * completion toast.
 */
package com.selnovel.sdk.devops.log;

import core.AppContext;

import devops.util.TipViewHelper;

import android.widget.Toast;

import java.util.List;

class RefreshRunnable implements Runnable {
    final LoadDataThread loadThread;
    final List keywords;
    final List tags;
    final List codes;
    RefreshRunnable(LoadDataThread loadThread, List codeList, List keywordList, List tagList) {
        this.loadThread = loadThread;
        this.codes = codeList;
        this.keywords = keywordList;
        this.tags = tagList;
    }

    @Override
    public void run() {
        // Each list is cleared before it is refilled, so entries from an earlier load never stay
        // alongside the new ones.
        loadThread.activity.processItems.clear();
        loadThread.activity.processItems.addAll(codes);
        loadThread.activity.keywordItems.clear();
        loadThread.activity.keywordItems.addAll(keywords);
        loadThread.activity.allKeywords.clear();
        loadThread.activity.allKeywords.addAll(keywords);
        loadThread.activity.tagItems.clear();
        loadThread.activity.tagItems.addAll(tags);
        loadThread.activity.allTags.clear();
        loadThread.activity.allTags.addAll(tags);
        loadThread.activity.keywordAdapter.notifyDataSetChanged();
        loadThread.activity.tagAdapter.notifyDataSetChanged();
        loadThread.activity.processAdapter.notifyDataSetChanged();
        Toast.makeText(AppContext.getContext(),"数据刷新完成",Toast.LENGTH_SHORT).show();
        // The tip view is removed only when the thread was started with refresh set to true.
        if(loadThread.showLoading)
            TipViewHelper.removeTipView(loadThread.activity);
    }
}
