/*
 * Drives the record plugin through its Dart method channel after the start. hasPermission with
 * request false must answer false, and then true once RECORD_AUDIO is granted on the application's
 * shadow. create, start, isRecording and stop then run in that order on one recorder id. stop must
 * return the path that start was given, and isRecording must turn false.
 */
package app.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The record plugin, added at the start: it reports the microphone permission of the attached
 * activity, and records a file that stop hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPluginTest {

    @Test
    public void reportsThePermissionAndRecordsAFile() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            assertEquals(false, call("hasPermission", "request", false));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            assertEquals(true, call("hasPermission", "request", false));

            String path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice.m4a").getPath();
            call("create");
            call("start", "path", path, "encoder", "aacLc");
            assertEquals(true, call("isRecording"));
            assertEquals(path, call("stop"));
            assertEquals(false, call("isRecording"));
        }
    }

    /**
     * Each call targets recorder r1. The array starts with recorderId and r1 and is followed by
     * the caller's pairs, so call("start", "path", p, "encoder", "aacLc") sends recorderId, r1,
     * path, p, encoder, aacLc.
     */
    private static Object call(String method, Object... arguments) {
        AppStart.Answer answer = new AppStart.Answer();
        Object[] keysAndValues = new Object[arguments.length + 2];
        keysAndValues[0] = "recorderId";
        keysAndValues[1] = "r1";
        System.arraycopy(arguments, 0, keysAndValues, 2, arguments.length);
        AppStart.callDart("com.llfbandit.record/messages", method, AppStart.params(keysAndValues), answer);
        // Fails with the method name and the error when the plugin answers with an error or
        // reports the method as not implemented, so a missing handler cannot pass as a null value.
        assertTrue(method + ": " + answer.error, answer.error == null && !answer.notImplemented);
        return answer.value;
    }
}
