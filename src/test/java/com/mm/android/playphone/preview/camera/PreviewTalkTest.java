package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.prirodex.PageRouter;
import resources.StringRes2;
import resources5.ViewIds;

/**
 * The talk button of the live view, on PlayDevice opened as the Dart side opens it, the microphone
 * allowed: a tap on the played stream hands the window's device to the talk engine; once the
 * engine reports the talk begun the button shows the talk on and the screen says so (a device
 * talk: the cloud's channel-talk check gets no answer here). A second tap ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTalkTest {

    @Test
    public void talkTapOnAPlayedStreamStartsAndEndsATalkWithTheWindowsDevice() throws InterruptedException {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            Shadows.shadowOf(controller.get().getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayDevice",
                    AppStart.params("deviceId", "CAM1", "playMode", 0));
            Intent intent = AppStart.nextStartedActivity();
            PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PreviewFragment preview = (PreviewFragment) play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
            View talk = preview.getView().findViewById(ViewIds.topTalkButton);

            ShadowToast.reset();
            assertTrue(talk.performClick());
            // the device login of the talk check runs on a thread of its own
            AppStart.await(5_000, talk::isSelected);
            assertTrue(talk.isSelected());
            assertEquals(play.getString(StringRes2.device_talk_started), ShadowToast.getTextOfLatestToast());

            assertTrue(talk.performClick());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(talk.isSelected());
        }
    }
}
