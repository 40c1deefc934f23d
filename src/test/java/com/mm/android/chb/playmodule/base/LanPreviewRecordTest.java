/*
 * Tests the three record controls of the LAN preview on a played stream: the portrait operation
 * bar's item, the dual-camera bar's button and the landscape bar's button. Each test starts the
 * app with AppStart, opens the preview through LanPreviewPlayTest.openPreview, and takes the first
 * window's PlayerWindowInfo. It waits until that window plays before any tap, so the tap acts on a
 * live stream. Recording is read from isRecording and is awaited rather than checked at once,
 * because the player reports the change later.
 */
package com.mm.android.chb.playmodule.base;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playphone.preview.camera.controlviews.DoubleCameraPlayBottomControlView;
import com.mm.android.chb.playphone.preview.camera.controlviews.land.PlayBottomControlViewHorNew;
import com.mm.android.chb.playphone.views.PlayOperationView;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.ids.IdRes2;
import resources.StringRes2;

/**
 * The record item of the LAN preview's operation bar (the item after the snapshot): a tap on the
 * played stream asks the player to record, and the window records (no failure is told).
 */
@RunWith(RobolectricTestRunner.class)
public class LanPreviewRecordTest {

    @Test
    public void recordTapOnThePlayedStreamRecords() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            PlayActivity screen = LanPreviewPlayTest.openPreview().get();
            PlayerWindowInfo shown = LanPreviewPlayTest.find(screen.getWindow().getDecorView(), PlayWindow.class).getPlayerWindowInfo(0);
            AppStart.await(shown::isPlayed);
            PlayOperationView bar = LanPreviewPlayTest.find(screen.getWindow().getDecorView(), PlayOperationView.class);
            // findImageViewById(1) gives the item's image; the loop climbs to the bar's direct
            // child, so the click goes to the whole item. performClick returns true only if that
            // view has a click listener, and the assertion below checks this.
            View record = bar.findImageViewById(1);
            while (record.getParent() != bar) record = (View) record.getParent();

            // Clearing the toasts means a later toast can only come from this tap, not from
            // opening the preview.
            ShadowToast.reset();
            assertTrue(record.performClick());
            assertTrue(AppStart.await(shown::isRecording));
            // With no toast the latest text is null, which also differs from record_failed, so
            // this passes both when no toast is shown and when another one is.
            assertNotEquals(screen.getString(StringRes2.record_failed), ShadowToast.getTextOfLatestToast());
        }
    }

    /** The dual-camera bar's record button: a tap on the played stream records, a second tap stops. */
    @Test
    public void theDualCameraBarsRecordButtonStartsAndStopsTheRecording() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            PlayActivity screen = LanPreviewPlayTest.openPreview().get();
            PlayerWindowInfo shown = LanPreviewPlayTest.find(screen.getWindow().getDecorView(), PlayWindow.class).getPlayerWindowInfo(0);
            AppStart.await(shown::isPlayed);
            // The dual-camera bar is searched for under the decor view, and its portrait record
            // layout is the tapped view.
            View record = LanPreviewPlayTest.find(screen.getWindow().getDecorView(), DoubleCameraPlayBottomControlView.class)
                    .findViewById(IdRes2.menuRecordPortLayout);

            assertTrue(record.performClick());
            assertTrue(AppStart.await(shown::isRecording));
            assertTrue(record.performClick());
            // The same view toggles: the second tap must bring isRecording back to false within
            // the await.
            assertTrue("the second tap stops the recording", AppStart.await(() -> !shown.isRecording()));
        }
    }

    /** The landscape bar's record button: a tap on the played stream records, a second tap stops. */
    @Test
    public void theLandscapeBarsRecordButtonStartsAndStopsTheRecording() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            ActivityController<PlayActivity> screen = LanPreviewPlayTest.openPreview();
            PlayerWindowInfo shown = LanPreviewPlayTest.find(screen.get().getWindow().getDecorView(), PlayWindow.class).getPlayerWindowInfo(0);
            AppStart.await(shown::isPlayed);
            // The landscape qualifier makes later resource lookups load landscape layouts, and
            // configurationChange hands the new orientation to the activity, which rebuilds its
            // bars.
            RuntimeEnvironment.setQualifiers("+land");
            Configuration landscape = new Configuration(screen.get().getResources().getConfiguration());
            landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
            screen.configurationChange(landscape);
            // Idling first lets the landscape bar be laid out, so the lookup below can find it.
            AppStart.idle();
            View record = LanPreviewPlayTest.find(screen.get().getWindow().getDecorView(), PlayBottomControlViewHorNew.class).findViewById(com.zalletia.R.id.rec_btn);

            assertTrue(record.performClick());
            assertTrue(AppStart.await(shown::isRecording));
            assertTrue(record.performClick());
            assertTrue("the second tap stops the recording", AppStart.await(() -> !shown.isRecording()));
        }
    }
}
