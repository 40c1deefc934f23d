// Stand-in for FlutterBoost (com.idlefish.flutterboost; no registry serves it), the bridge to the
// Flutter engine, which renders the Dart UI that this project does not hold. Here it renders
// nothing: setup creates a plain FlutterEngine and tracks the current activity, open starts a
// container page, and events go between native listeners and an absent Dart side.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.engine.FlutterEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FlutterBoost {
    private static final String TAG = "FlutterBoost";
    private static final FlutterBoost INSTANCE = new FlutterBoost();
    private final LinkedList<Activity> activities = new LinkedList<>();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    private final FlutterBoostPlugin plugin = new FlutterBoostPlugin();
    private FlutterEngine engine;
    private FlutterBoostDelegate delegate;

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    public static Activity getCurrentActivity() {
        return INSTANCE.currentActivity();
    }

    /** Creates the engine, hands it to callback (to add plugins) and tracks activities. */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        this.delegate = delegate;
        engine = new FlutterEngine(application);
        application.registerActivityLifecycleCallbacks(new ActivityTracker());
        if (callback != null) callback.onStart(engine);
    }

    public FlutterEngine getEngine() {
        return engine;
    }

    public FlutterBoostPlugin getPlugin() {
        return plugin;
    }

    /** The most recently created or resumed activity that is not destroyed, or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    /** Opens a Flutter page: the delegate's choice, else a plain container activity. */
    public void open(FlutterBoostRouteOptions options) {
        if (delegate != null) {
            delegate.pushFlutterRoute(options);
            return;
        }
        Activity activity = currentActivity();
        if (activity == null) return;
        activity.startActivity(new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                .url(options.pageName()).urlParams(options.arguments()).build(activity));
    }

    public ListenerRemover addEventListener(String key, EventListener listener) {
        List<EventListener> list = listeners.get(key);
        if (list == null) listeners.put(key, list = new ArrayList<>());
        final List<EventListener> keyListeners = list;
        keyListeners.add(listener);
        return () -> keyListeners.remove(listener);
    }

    /** Hands an event from the Dart side to the listeners added under its key. */
    public void onFlutterEvent(String key, Map<String, Object> args) {
        List<EventListener> list = listeners.get(key);
        if (list == null) return;
        for (EventListener listener : new ArrayList<>(list)) listener.onEvent(key, args);
    }

    public void sendEventToFlutter(String key) {
        sendEventToFlutter(key, null);
    }

    /** No Dart side runs here: the event is logged and goes no further. */
    public void sendEventToFlutter(String key, Map<String, Object> args) {
        Log.d(TAG, "event to Flutter: " + key + " " + args);
    }

    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    private class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity a, Bundle b) { toTop(a); }
        @Override public void onActivityStarted(Activity a) { }
        @Override public void onActivityResumed(Activity a) { toTop(a); }
        @Override public void onActivityPaused(Activity a) { }
        @Override public void onActivityStopped(Activity a) { }
        @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        @Override public void onActivityDestroyed(Activity a) { activities.remove(a); }

        private void toTop(Activity a) {
            activities.remove(a);
            activities.addLast(a);
        }
    }
}
