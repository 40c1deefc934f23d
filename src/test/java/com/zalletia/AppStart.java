package com.zalletia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.idlefish.flutterboost.FlutterBoost;
import com.lantavel.android.core.provider.CHBBlankProvider;
import com.squareup.picasso.PicassoProvider;
import com.talberel.businesslogic.base.Business;

import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.common.CHBContextProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The program's start as a test takes it: TvApplication is up (Robolectric creates it from the
 * manifest), the manifest's context providers (the app's and Picasso's) and the startup provider (which initialises
 * WorkManager) are created as a device creates them before the start's idle tasks, MainActivity is
 * launched to resumed, and the Dart side's first call (the cached-login check, answered as a failed
 * auto login) is made. Tests of the jobs begin here.
 */
public final class AppStart {

    private AppStart() {
    }

    public static ActivityController<MainActivity> start() {
        Robolectric.setupContentProvider(CHBContextProvider.class);
        Robolectric.setupContentProvider(CHBBlankProvider.class);
        Robolectric.setupContentProvider(InitializationProvider.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        idle();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        callDart("common_flutter_plugin", "autoLoginResult", java.util.Collections.singletonMap("result", false), null);
        return controller;
    }

    /**
     * The sign-in as the Dart side reports it (updateUserInfo on common_flutter_plugin): a user of
     * the cloud at the host that the start derives from its settings, as MainEntrance derives it
     * (its encrypted copy of that host can't be written: the cipher settings are not in the tree).
     */
    public static void signIn() {
        signIn(new Object[0]);
    }

    /** The sign-in with some of the user's values other than the defaults (keys and values). */
    public static void signIn(Object... keysAndValues) {
        String cloud = Business.getInstance().getAccessKey();
        Map<String, Object> user = params(
                "init", true, "userId", "1001", "userName", "user@example.com", "accountName", "user@example.com",
                "host", (cloud.startsWith("http") ? cloud : "https://" + cloud) + "/gateway/",
                "accessToken", "token", "accesslechangeToken", "lctoken", "openUserId", "open1", "signKey", "key",
                "countryCode", "DE", "areaCode", "49", "accountType", 1, "userChargePermission", false,
                "companyIdentifyStatus", "0", "dbVersion", "1", "flutterDbVersion", "1", "serverType", "release",
                "defaultScene", "0");
        user.putAll(params(keysAndValues));
        callDart("common_flutter_plugin", "updateUserInfo", user, null);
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
     * and starts the activity back on the main thread, so this waits for it (await).
     */
    public static Intent nextStartedActivity() {
        Intent[] next = new Intent[1];
        idle();
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the program run until the condition holds (await below, the clock held). */
    public static boolean await(BooleanSupplier condition) {
        return await(0, condition);
    }

    /**
     * Lets the program run until the condition holds: the main looper's clock moves on by up to
     * clockMillis, in steps of 50 ms with a little real time for the program's own threads, then,
     * the clock held, the main looper idles for up to 1500 pauses of 10 ms (15 s or more of real time) (CI's machine is slower:
     * the cloud stand-in's requests, the device SDK stand-in's callbacks and the executors may be
     * late there). Whether the condition holds.
     */
    public static boolean await(long clockMillis, BooleanSupplier condition) {
        for (long t = 0; t < clockMillis; t += 50) {
            if (condition.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause(20);
        }
        // Counted in pauses: in the sandbox, System.currentTimeMillis() is the held looper clock.
        for (int i = 0; i < 1500; i++) {
            if (condition.getAsBoolean()) return true;
            idle();
            pause(10);
        }
        return false;
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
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
