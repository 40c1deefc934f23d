/*
 * Holds the process-wide Application and its context, and tracks activities through lifecycle
 * callbacks that init registers. init must therefore run before getApplication or getContext,
 * which otherwise throw NullPointerException. The callbacks keep three things: a list of created
 * activities, a weak reference to the last activity created, started or resumed, and a count of
 * started activities. When that count rises to 1, every registered AppStateListener gets
 * onForeground, and when it falls to 0, each gets onBackground. The class also clamps size levels
 * to values and reports whether the device supports a 64-bit ABI.
 */
package com.galtedex.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import logger2.NorveBexLogger;

public final class AppGlobals {
    
    @SuppressLint("StaticFieldLeak")
    private static Application application;
    
    @SuppressLint("StaticFieldLeak")
    private static Context     context;
    
    
    /**
     * Weakly held, so tracking the current activity does not keep it alive; get() may return null
     * once the activity has been collected.
     */
    static WeakReference<Activity> currentActivity;
    /**
     * Holds every activity from onActivityCreated until onActivityDestroyed, with strong
     * references, so entries stay reachable until their destroy callback.
     */
    static        List<Activity>       activities = new LinkedList<>();
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; only the change from
     * 0 to 1 and from 1 to 0 fires listener events.
     */
    private static int                 startedCount;
    /**
     * Public and mutable; listeners are called in HashSet iteration order, and adding an equal
     * listener twice keeps a single entry.
     */
    public static Set<AppStateListener> stateListeners = new HashSet<>();
    
    static int getStartedCount() { return startedCount; }
    static void setStartedCount(int startedCount) { AppGlobals.startedCount = startedCount; }
    
    /**
     * Every lifecycle hook that records an activity goes through here, so the current-activity
     * rule lives in setCurrentActivity alone.
     */
    static void trackActivity(Activity activity) {
        setCurrentActivity(activity);
    }
    
    public static Application getApplication() {
        if (application == null) {
            throw new NullPointerException("u should init first");
        }
        return application;
    }
    
    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }
    
    private static ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity,
                                      @Nullable Bundle savedInstanceState
        ) {
            activities.add(activity);
            trackActivity(activity);
        }
        
        @Override
        public void onActivityStarted(@NonNull Activity activity) {
            trackActivity(activity);
            // Counting on start and stop rather than resume and pause matters when moving between
            // two activities of this app. The next one starts before the previous one stops, so
            // the count stays above zero and no background or foreground event fires.
            int startedActivities = getStartedCount() + 1;
            setStartedCount(startedActivities);
            NorveBexLogger.INSTANCE.debug("onActivityStarted", startedActivities + "");
            // 判断当前应用是否处于前台状态，若是，触发回调
            if (getStartedCount() == 1) {
                Set<AppStateListener> stateListeners = AppGlobals.stateListeners;
                for (AppStateListener listener : stateListeners)
                    listener.onForeground();
            }
        }
        
        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            trackActivity(activity);
        }
        
        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        
        }
        
        @Override
        public void onActivityStopped(@NonNull Activity activity) {
            int startedActivities = getStartedCount() - 1;
            setStartedCount(startedActivities);
            if (getStartedCount() == 0) {
                Set<AppStateListener> stateListeners = AppGlobals.stateListeners;
                for (AppStateListener listener : stateListeners)
                    listener.onBackground();
            }
        }
        
        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {
        
        }
        
        @Override
        public void onActivityDestroyed(Activity activity) {
            // Removes by equals; currentActivity is not cleared here, so it can still refer to a
            // destroyed activity until another one is tracked.
            activities.remove(activity);
        }
    };
    
    /**
     * Public and mutable, and mapLevelToValue reads indexes 0 to 4, so the array needs at least
     * five entries.
     */
    public static int[] sizeLevels = new int[]{1, 2, 4, 10, 11};
    
    /**
     * Clamps the one-based level into the five entries. Level 3 gives sizeLevels[2] = 4, level 0
     * or below gives sizeLevels[0] = 1, and level 6 or above gives sizeLevels[4] = 11.
     */
    public static int mapLevelToValue(int level) {
        if (level - 1 > 4) {
            return sizeLevels[4];
        }
        if (level - 1 < 0) {
            return sizeLevels[0];
        }
        return sizeLevels[level - 1];
        
    }
    
    /**
     * Activities started before this registration are not counted, so the started count only
     * reflects activities started afterwards.
     */
    public static void init(@NonNull Application application) {
        AppGlobals.application = application;
        context = application.getApplicationContext();
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
    
    /**
     * Checks in a fixed order. A non-empty 64-bit ABI list gives true, and otherwise a non-empty
     * 32-bit list gives false. Only when both lists are null or empty does it fall back to whether
     * CPU_ABI contains arm64.
     */
    public static boolean is64BitDevice() {
        String[] abis64 = Build.SUPPORTED_64_BIT_ABIS;
        if (abis64 != null && abis64.length > 0) {
            return true;
        }
        String[] abis32 = Build.SUPPORTED_32_BIT_ABIS;
        if (abis32 != null && abis32.length > 0) {
            return false;
        }
        // 兼容部分机型返回为空数组的情况
        String abi = Build.CPU_ABI;
        return abi != null && abi.contains("arm64");
    }
    
    
    private static void setCurrentActivity(Activity activity) {
        // A new WeakReference is made when none exists, when its referent differs, or when it has
        // been cleared, since equals(null) is false.
        if (currentActivity == null || !activity.equals(currentActivity.get())) {
            // 避免重复初始化对象
            currentActivity = new WeakReference<Activity>(activity);
        }
    }
    
    public interface AppStateListener {
        // 当应用程序处于前台时调用
        void onForeground();
        
        // 当应用程序处于后台时调用
        void onBackground();
    }
}
