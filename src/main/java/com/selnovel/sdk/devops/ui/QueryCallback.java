/*
 * Receives database query results and applies them on the main thread by posting through
 * startDateView. It copies the activity's queryKey when built and drops the results if the key has
 * changed since, so only the latest filter reaches the list. After filling the list it refreshes
 * the adapter, scrolls to the top, ends pull-to-refresh and may show tips.
 */
package com.selnovel.sdk.devops.ui;

import devops.util.TipDialog;

import log.LogItem;
import logging.LogEntryMapper;

import com.selnovel.sdk.devops.log.data.LogDatabase;
import com.selnovel.sdk.devops.log.data.LogEntry;

import java.util.List;

class QueryCallback implements LogDatabase.ResultCallback<List<LogEntry>> {
    final LogConsoleActivity owner;
    final long startMillis;
    String snapshotKey;

    QueryCallback(LogConsoleActivity ac, long start) {
        this.owner = ac;
        startMillis = start;
        this.snapshotKey = ac.queryKey;
    }

    @Override
    public void onResult(final List<LogEntry> logRecords) {
        owner.startDateView.post(new Runnable() {
            @Override
            public void run() {
                // For example, if the user changes a filter while a query runs, the older
                // callback's key no longer matches, and it returns without touching the list or
                // the refresh state.
                if (!snapshotKey.equals(owner.queryKey)) {
                    // 不是同一次筛选条件
                    return;
                }
                // The list is replaced as a whole, and lastId becomes the id of its final row.
                owner.logItems.clear();
                for (LogEntry logRec : logRecords) {
                    LogItem foldInfo = LogEntryMapper.toLogItem(logRec);
                    owner.logItems.add(foldInfo);
                }
                // With no results, lastId keeps its previous value.
                if (owner.logItems.size() > 0) {
                    owner.lastId = owner.logItems.get(owner.logItems.size() - 1).getId();
                }
                owner.recyclerView.getAdapter().notifyDataSetChanged();
                owner.recyclerView.scrollToPosition(0);
                owner.pullRefreshList.onRefreshComplete();
                // This tip appears at most once per activity because of hasShownOptimizeTip. It
                // appears only when more than 2000 ms passed from startMillis until this post ran.
                if (!owner.hasShownOptimizeTip && System.currentTimeMillis() - startMillis > 2000) {
                    owner.hasShownOptimizeTip = true;
                    TipDialog.showForever("查询速度优化建议", "1.增加时间、类型、标签、级别等限定条件；2.MDP插件面板中点击删除较早的历史日志数据");
                }
                // An empty result shows a tip that lists the current filter conditions from
                // buildConditionText.
                if (logRecords.isEmpty()) {
                    TipDialog.showForever("未检索到相关日志", "注意当前的时间、类型、标签、级别、进程、关键字等过滤条件是否符合预期:" + owner.buildConditionText());
                }
                long cost = System.currentTimeMillis() - startMillis;
            }
        });
    }
}
