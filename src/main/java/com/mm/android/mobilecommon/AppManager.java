package com.mm.android.mobilecommon;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open screens: the base activities add themselves when created and remove
 * themselves when destroyed, so the top of the stack is the current screen.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    protected AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** The screen added last, or null when none is open. */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
