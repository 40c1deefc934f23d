package com.mm.android.chb.playmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.mm.android.chb.playphone.views.PlayOperationView;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import resources.StringRes2;

/**
 * The record item of the LAN preview's operation bar (the item after the snapshot): a tap on the
 * played stream asks the player to record; as the player's stand-in has no stream data to write,
 * it gives no record file, the window does not record and the screen tells the user that the
 * record failed.
 */
@RunWith(RobolectricTestRunner.class)
public class LanPreviewRecordTest {

    @Test
    public void recordTapOnThePlayedStreamTellsTheRecordFailed() throws InterruptedException {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            PlayActivity screen = LanPreviewPlayTest.openPreview().get();
            PlayerWindowInfo shown = LanPreviewPlayTest.find(screen.getWindow().getDecorView(), PlayWindow.class).getPlayerWindowInfo(0);
            AppStart.await(shown::isPlayed);
            PlayOperationView bar = LanPreviewPlayTest.find(screen.getWindow().getDecorView(), PlayOperationView.class);
            View record = bar.findImageViewById(1);
            while (record.getParent() != bar) record = (View) record.getParent();

            ShadowToast.reset();
            assertTrue(record.performClick());
            AppStart.await(() -> ShadowToast.getLatestToast() != null);
            assertEquals(screen.getString(StringRes2.record_failed), ShadowToast.getTextOfLatestToast());
            assertFalse(shown.isRecording());
        }
    }
}
