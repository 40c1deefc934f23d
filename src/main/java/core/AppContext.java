/*
 * Static holders filled by init: the application context, the log rules (defaults until
 * setLogRules is called), and the resumed activity, tracked through lifecycle callbacks. init must
 * run first, because until then getContext, get and getApplication return null.
 */
package core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * The DevOps debug tools of test builds: their settings (the log rules in force), the application
 * and the activity on top.
 */
public class AppContext {
    /**
     * An empty builder, which gives all three switches off, no rules and 7 days of retention.
     */
    private static LogRules logRules = new LogRules.Builder().build();
    private static Context context;
    /**
     * Weak, so the tracker never keeps a closed activity alive.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void setLogRules(LogRules rules) {
        logRules = rules;
    }

    public static LogRules getConfig() {
        return logRules;
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static Application getApplication() {
        return (Application) context;
    }

    public static Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public static void init(Context appContext) {
        // init may be called with any context, but only the application context is kept.
        context = appContext.getApplicationContext();
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The most recently resumed activity counts as the current one.
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the tracked activity is the one destroyed: if A and then B
                // resume, destroying A leaves B current.
                if (currentActivity.get() == activity) {
                    currentActivity = new WeakReference<>(null);
                }
            }
        });
    }
}
