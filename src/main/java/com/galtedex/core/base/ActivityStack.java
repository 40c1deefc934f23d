package com.galtedex.core.base;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The activities that are alive, oldest first: BaseActivity adds each in onCreate and removes it
 * in onDestroy. It also holds the trace id of this run and hands out span ids for requests.
 */
public class ActivityStack {
    public static final ActivityStack instance = new ActivityStack();

    private final List<Activity> stack = new ArrayList<>();
    private final String traceId = UUID.randomUUID().toString().replace("-", "");

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(stack);
    }

    public synchronized Activity getTopActivity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public synchronized void addActivity(Activity activity) {
        if (!stack.contains(activity)) stack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    /** Whether an activity of the class of that name is alive. */
    public synchronized boolean isActivityInStack(String className) {
        for (Activity activity : stack) {
            if (activity.getClass().getName().equals(className)) return true;
        }
        return false;
    }

    public boolean isActivityOpen(String className) {
        return isActivityInStack(className);
    }

    /** Finishes every activity and empties the stack. */
    public void clearAll() {
        List<Activity> all;
        synchronized (this) {
            all = new ArrayList<>(stack);
            stack.clear();
        }
        for (Activity activity : all) {
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /** Starts the app's launcher activity anew and ends this process. */
    public void restartApp(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        clearAll();
        activity.finish();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        System.exit(0);
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSpanId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }
}
