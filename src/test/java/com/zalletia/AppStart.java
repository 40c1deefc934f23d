package com.zalletia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.common.CHBContextProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The program's start as a test takes it: TvApplication is up (Robolectric creates it from the
 * manifest), the manifest's context provider is created as a device creates it before the start's
 * idle tasks, MainActivity is launched to resumed, and the Dart side's first call (the cached-login
 * check, answered as a failed auto login) is made. Tests of the jobs begin here.
 */
public final class AppStart {

    private AppStart() {
    }

    public static ActivityController<MainActivity> start() {
        Robolectric.setupContentProvider(CHBContextProvider.class);
        idle();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        callDart("common_flutter_plugin", "autoLoginResult", java.util.Collections.singletonMap("result", false), null);
        return controller;
    }

    /** A call that the Dart side makes on a method channel of the engine; the answer goes to result. */
    public static void callDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        messenger().send(channel, new MethodCall(method, arguments), result != null ? result : new Answer());
        idle();
    }

    /** Keeps what a channel answered to a call. */
    public static class Answer implements MethodChannel.Result {
        public Object value;
        public String error;
        public boolean notImplemented;

        @Override public void success(Object result) { value = result; }
        @Override public void error(String code, String message, Object details) { error = code + ": " + message; }
        @Override public void notImplemented() { notImplemented = true; }
    }

    public static BinaryMessenger messenger() {
        return FlutterBoost.instance().getEngine().getDartExecutor().getBinaryMessenger();
    }

    /**
     * The next activity that the program started. ARouter runs its interceptors on its own thread
     * and starts the activity back on the main thread, so this waits for it (up to five seconds).
     */
    public static Intent nextStartedActivity() {
        for (int i = 0; i < 500; i++) {
            idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The arguments map of a page, as the Dart side hands them to the native side. */
    public static Map<String, Object> params(Object... keysAndValues) {
        Map<String, Object> map = new java.util.HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}
