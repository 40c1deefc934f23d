/*
 * A background thread that rebuilds the process, type and tag lists for LogFilterSettingActivity
 * from LogDatabase, limited to the activity's time range. Each list starts with --不过滤--, is sorted
 * so selected entries lead, and is cached in FilePreference so the next opening can show it at
 * once. The finished lists go to RefreshFinishedRunnable, posted through a view of the activity so
 * they are applied on the main thread.
 */
package com.selnovel.sdk.devops.log;

import com.selnovel.sdk.devops.log.data.FilePreference;
import com.selnovel.sdk.devops.log.data.LogDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class RefreshTask extends Thread {
    final LogFilterSettingActivity activity;
    final boolean reload;

    RefreshTask(LogFilterSettingActivity activity, boolean reload) {
        this.activity = activity;
        this.reload = reload;
    }

    /**
     * 进程名排序，选中的排到前面 ；
     * 和 {@link LogFilterSettingActivity#compareKeywords(String, String)} 有逻辑差异
     *
     * @param a 一个进程名
     * @param b 另一个进程名
     * @return 排序依据
     */
    private int compareProcesses(String a, String b) {
        if (a.equals("--不过滤--")) {
            return -1;
        }

        if (b.equals("--不过滤--")) {
            return 1;
        }

        // Selected processes come before unselected ones, and pairs alike in selection compare equal.
        // Collections.sort is stable, so those entries keep database order.
        boolean aSelected = activity.selectedProcesses.contains(a);
        boolean bSelected = activity.selectedProcesses.contains(b);
        if (aSelected != bSelected) {
            return aSelected ? -1 : 1;
        }
        return 0;
    }

    @Override
    public void run() {
        super.run();
        List<String> processNames = new ArrayList<>();
        List<String> keywordNames = new ArrayList<>();
        List<String> tagNames = new ArrayList<>();

        processNames.add("--不过滤--");
        // Process names depend only on the time range. Types below are narrowed by the selected
        // processes, and tags by both processes and types.
        processNames.addAll(LogDatabase.listProcessNames(activity.startTime, activity.endTime));
        Collections.sort(processNames, (self, other) -> compareProcesses(self, other));
        FilePreference.getInstance().setTempProcessNames(processNames);

        keywordNames.add("--不过滤--");
        keywordNames.addAll(LogDatabase.listTypes(activity.selectedProcesses, activity.startTime, activity.endTime));
        activity.sortKeywords(keywordNames);
        FilePreference.getInstance().setTempLogTypes(keywordNames);

        tagNames.add("--不过滤--");
        tagNames.addAll(LogDatabase.listTags(activity.selectedProcesses, activity.selectedKeywords, activity.startTime, activity.endTime));
        activity.sortTags(tagNames);
        FilePreference.getInstance().setTempLogTags(tagNames);

        // The three lists are built here, then handed over so the activity's own lists are only
        // changed on the main thread.
        activity.filterNameEdit.post(new RefreshFinishedRunnable(this, processNames, keywordNames, tagNames));
    }
}
