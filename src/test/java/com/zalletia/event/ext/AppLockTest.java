package com.zalletia.event.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talberel.certify.ui.GestureSettingActivity;
import com.talberel.certify.ui.VerifyActivity;
import com.talberel.ecloud.fnativelib.ExBoostFlutterActivity;
import com.velvara.lock.gesture.patternlocker.PatternLockerIds;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import app.prirodex.PageRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.Map;

/**
 * The app lock as the Dart side drives it from a Flutter settings page: the gesture is set on the
 * setting screen, checked on the verify screen (a wrong one is refused) and switched off; the
 * fingerprint is set and checked, and its switch is kept per user; the first setting offers a skip.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    @Test
    public void gestureIsSetCheckedAndClearedThroughTheDartEvents() {
        try (ActivityController<MainActivity> main = AppStart.start()) {
            // Asked from a native screen, the gesture check opens the verify screen over it.
            lock("startCertifyGesture");
            assertEquals(VerifyActivity.class.getName(), AppStart.nextStartedActivity().getComponent().getClassName());

            PageRouter.openPageByUrl(main.get(), "ecloud://flutterPage/SecuritySettingScreen", AppStart.params());
            Intent pageIntent = AppStart.nextStartedActivity();
            ActivityController<ExBoostFlutterActivity> page = Robolectric.buildActivity(ExBoostFlutterActivity.class, pageIntent).setup();

            assertEquals(Map.of("isGestureLockOpen", false, "isFingerIdentifyOpen", false), status());

            AppStart.Answer set = lock("resettingGesture");
            Intent settingIntent = AppStart.nextStartedActivity();
            assertEquals(GestureSettingActivity.class.getName(), settingIntent.getComponent().getClassName());
            ActivityController<?> setting = open(page, GestureSettingActivity.class, settingIntent);
            draw(setting.get(), 0, 1, 2, 5);
            draw(setting.get(), 0, 1, 2, 5);
            deliver(page, settingIntent, setting);
            assertEquals(Map.of("onDhUnlockResult", true), set.value);
            assertEquals(true, status().get("isGestureLockOpen"));

            AppStart.Answer wrong = lock("startCertifyGesture");
            Intent verifyIntent = AppStart.nextStartedActivity();
            ActivityController<?> verify = open(page, VerifyActivity.class, verifyIntent);
            draw(verify.get(), 0, 3, 6, 7);
            // The wrong gesture is refused: the failure dialog's button ends the check as failed.
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(dialog);
            dialog.findViewById(com.zalletia.R.id.common_alertdialog_confirm).performClick();
            deliver(page, verifyIntent, verify);
            assertEquals(false, ((Map<?, ?>) wrong.value).get("onDhUnlockResult"));

            // The lock screen's check: the right gesture passes.
            AppStart.Answer right = lock("startCertifyPrintGesture");
            Intent unlockIntent = AppStart.nextStartedActivity();
            ActivityController<?> unlock = open(page, VerifyActivity.class, unlockIntent);
            draw(unlock.get(), 0, 1, 2, 5);
            deliver(page, unlockIntent, unlock);
            assertEquals(Map.of("onDhUnlockResult", true), right.value);

            // A finger on the sensor switches the fingerprint lock on; the switch turns it off.
            ShadowFingerprintManager sensor = org.robolectric.shadow.api.Shadow.extract(page.get().getSystemService(FingerprintManager.class));
            sensor.setIsHardwareDetected(true);
            sensor.setDefaultFingerprints(1);
            AppStart.Answer print = lock("setFingerPrint");
            sensor.authenticationSucceeds();
            AppStart.idle();
            assertEquals(Map.of("onDhUnlockResult", Map.of("isFingerIdentifyOpen", true, "isGestureLockOpen", true)), print.value);
            assertEquals(true, status().get("isFingerIdentifyOpen"));
            // The lock screen's fingerprint check: the finger on the sensor passes.
            AppStart.Answer check = lock("startCertifyFingerPrint");
            sensor.authenticationSucceeds();
            AppStart.idle();
            assertEquals(Map.of("onDhUnlockResult", true), check.value);
            lock("setFingerPrintEnable", "isEnable", false);
            assertEquals(false, status().get("isFingerIdentifyOpen"));

            lock("setGestureEnable", "isEnable", false);
            assertEquals(false, status().get("isGestureLockOpen"));

            // The Dart side's first setting ("setGesture"): the setting screen offers a skip and a
            // bottom reset; a skip leaves the lock off, a drawn gesture sets it.
            lock("setGesture");
            Intent skipIntent = AppStart.nextStartedActivity();
            assertEquals(GestureSettingActivity.class.getName(), skipIntent.getComponent().getClassName());
            ActivityController<?> skipped = open(page, GestureSettingActivity.class, skipIntent);
            View skip = skipped.get().findViewById(com.zalletia.R.id.gestureSecondOptionText);
            assertEquals(View.VISIBLE, skip.getVisibility());
            assertEquals(View.VISIBLE, skipped.get().findViewById(com.zalletia.R.id.gestureFooterText).getVisibility());
            skip.performClick();
            deliver(page, skipIntent, skipped);
            assertEquals(false, status().get("isGestureLockOpen"));
            lock("setGesture");
            Intent againIntent = AppStart.nextStartedActivity();
            ActivityController<?> again = open(page, GestureSettingActivity.class, againIntent);
            draw(again.get(), 0, 4, 8, 5);
            draw(again.get(), 0, 4, 8, 5);
            deliver(page, againIntent, again);
            assertEquals(true, status().get("isGestureLockOpen"));
        }
    }

    private static Map<?, ?> status() {
        return (Map<?, ?>) ((Map<?, ?>) lock("getStatus").value).get("onDhUnlockResult");
    }

    private static AppStart.Answer lock(String actionType, Object... more) {
        Map<String, Object> args = AppStart.params(more);
        args.put("actionType", actionType);
        args.put("userName", "user@example.com");
        AppStart.Answer answer = new AppStart.Answer();
        AppStart.callDart("common_flutter_plugin", "flutterToNativeToUnlockGesture", args, answer);
        return answer;
    }

    /** The finger goes through the centres of the given cells of the 3x3 grid and lifts. */
    private static void draw(Activity activity, int... cells) {
        View grid = activity.findViewById(PatternLockerIds.lockerViewId);
        float size = Math.min(grid.getWidth(), grid.getHeight()) / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (cell % 3 + 0.5f) * size, (cell / 3 + 0.5f) * size, 0));
        }
        SystemClock.sleep(1100);
        AppStart.idle();
    }

    private static ActivityController<?> open(ActivityController<?> page, Class<? extends Activity> cls, Intent intent) {
        page.pause();
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The finished screen goes away and its result comes back to the page that started it. */
    private static void deliver(ActivityController<?> page, Intent started, ActivityController<?> finished) {
        Activity done = finished.get();
        assertEquals(true, done.isFinishing());
        finished.pause().stop().destroy();
        shadowOf(page.get()).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        page.resume();
        AppStart.idle();
    }
}
