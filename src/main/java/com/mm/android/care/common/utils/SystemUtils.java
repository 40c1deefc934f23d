/*
 * Asks the activity manager for the running processes and answers true as soon as one at
 * foreground importance has a name starting with this app's package name; a missing service or
 * process list counts as not in the foreground.
 */
package com.mm.android.care.common.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * The app's state in the system.
 */
public class SystemUtils {

    /** Whether a process of this app runs in the foreground. */
    public static boolean isOnForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // getRunningAppProcesses can return null, so that case is treated as background.
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // A prefix match also accepts this app's extra processes, named like
            // "package:service".
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName != null && process.processName.startsWith(packageName)) {
                return true;
            }
        }
        return false;
    }
}
