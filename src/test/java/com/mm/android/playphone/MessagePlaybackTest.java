/*
 * Opens PlayEvent for CAM1 channel 0 through PageRouter and checks that the started intent targets
 * MessagePlayBackAndPreviewActivity with the event time in its play_param bundle. The page is then
 * built from that intent, recreated, and checked to keep one back stack entry.
 */
package com.mm.android.playphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.os.Bundle;


import com.mm.android.playphone.preview.camera.MessagePlayBackAndPreviewActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import app.prirodex.PageRouter;

/** The message playback of an event (PlayEvent), opened at the event's time. */
@RunWith(RobolectricTestRunner.class)
public class MessagePlaybackTest {

    @Test
    public void playEventOpensTheMessagePlaybackAtItsTime() throws InterruptedException {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            // Any fixed long works here; it only has to come back unchanged from the bundle.
            long time = 1_700_000_000_000L;
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayEvent",
                    AppStart.params("deviceId", "CAM1", "channelId", "0", "createTime", time));
            Intent intent = AppStart.nextStartedActivity();
            assertEquals(MessagePlayBackAndPreviewActivity.class.getName(), intent.getComponent().getClassName());
            Bundle params = intent.getBundleExtra("play_param");
            assertEquals(time, params.getLong("createTime"));
            ActivityController<MessagePlayBackAndPreviewActivity> pageController =
                    Robolectric.buildActivity(MessagePlayBackAndPreviewActivity.class, intent).setup();
            AppStart.idle();
            // get(0) throws when no fragment was added, so this also checks that setup and idle
            // left the page with a fragment that has a view.
            assertNotNull(pageController.get().getSupportFragmentManager().getFragments().get(0).getView());

            // turned to landscape and back: the restored playback stays the screen's one page
            pageController.recreate();
            AppStart.idle();
            // A count of 2 would mean the recreated page added its fragment again on top of the
            // restored one.
            assertEquals(1, pageController.get().getSupportFragmentManager().getBackStackEntryCount());
        }
    }
}
