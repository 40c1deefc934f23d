/*
 * Builds the filter choice lists off the main thread: process names first, then log types narrowed
 * by the selected processes, then tags narrowed by the selected processes and keywords, all within
 * the activity's time range. Each list starts with a "--不过滤--" entry, is sorted and is saved as a
 * temporary list in FilePreference. The three lists are then passed to a RefreshRunnable posted
 * through filterNameEdit, which updates the activity on the UI thread.
 */
package com.selnovel.sdk.devops.log;

import com.selnovel.sdk.devops.log.data.FilePreference;
import com.selnovel.sdk.devops.log.data.LogDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadDataThread extends Thread{
    final LogFilterSettingActivity activity;
    final boolean showLoading;

    LoadDataThread(LogFilterSettingActivity activity, boolean refresh) {
        this.activity = activity;
        this.showLoading = refresh;
    }

    @Override
    public void run() {
        super.run();
        List code= new ArrayList<>();
        List<String> keywords= new ArrayList<>();
        List<String> tags= new ArrayList<>();
        code.add("--不过滤--");
        code.addAll(LogDatabase.listProcessNames(activity.startTime, activity.endTime));
        // The sort is stable, so the "--不过滤--" entry goes first, selected processes come before
        // unselected ones, and ties keep the database order.
        Collections.sort(code, (c1, c2) -> {
            if(c1.equals(c2))
                return 0;
            if(c1.equals("--不过滤--"))
                return -1;
            if(c2.equals("--不过滤--"))
                return 1;
            boolean s1 = activity.selectedProcesses.contains(c1);
            boolean s2 = activity.selectedProcesses.contains(c2);
            if(s1 != s2)
                return s1 ? -1 : 1;
            return 0;
        });
        FilePreference.getInstance().setTempProcessNames(code);

        keywords.add("--不过滤--");
        keywords.addAll(LogDatabase.listTypes(activity.selectedProcesses, activity.startTime, activity.endTime));
        activity.sortKeywords(keywords);
        FilePreference.getInstance().setTempLogTypes(keywords);

        tags.add("--不过滤--");
        tags.addAll(LogDatabase.listTags(activity.selectedProcesses, activity.selectedKeywords, activity.startTime, activity.endTime));
        activity.sortTags(tags);
        FilePreference.getInstance().setTempLogTags(tags);

        activity.filterNameEdit.post(new RefreshRunnable(this, code, keywords, tags));
    }

}
