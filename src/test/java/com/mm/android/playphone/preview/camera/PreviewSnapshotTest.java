package com.mm.android.playphone.preview.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.prirodex.PriroDex;
import resources.StringRes2;
import resources5.ViewIds;

/**
 * The snapshot button of the live view, opened as the Dart side opens PlayDevice: once the player
 * reports the stream begun, a tap asks the player for a snapshot; the renderer's stand-in draws no
 * picture, so the screen tells the user the snapshot failed (before the stream played, it said nothing).
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewSnapshotTest {

    @Test
    public void snapshotTapOnAPlayedStreamReachesThePlayerAndTellsTheResult() throws InterruptedException {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            PriroDex.openPageByUrl(controller.get(), "ecloud://nativePage/PlayDevice",
                    AppStart.params("deviceId", "CAM1", "playMode", 0));
            Intent intent = AppStart.nextStartedActivity();
            PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
            // the presenter plays the channel a moment after the window is laid out; the player reports it begun
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PreviewFragment preview = (PreviewFragment) play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);

            ShadowToast.reset();
            assertTrue(preview.getView().findViewById(ViewIds.topCaptureButton).performClick());
            ShadowLooper.idleMainLooper();
            assertEquals(play.getString(StringRes2.snapshot_failed), ShadowToast.getTextOfLatestToast());
        }
    }
}
