/*
 * Checks only the routing of PlayDevice for the recorder NVR1: the started intent targets
 * PlayActivity and carries two ids in gIds, one for each channel StoredDevices stored for NVR1.
 * The activity itself is never built here.
 */
package com.mm.android.playphone;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mm.android.playmodule.base.PlayActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.prirodex.PageRouter;

/** PlayDevice opens the care play screen through its route, with a window for each stored channel. */
@RunWith(RobolectricTestRunner.class)
public class PlayDeviceRouteTest {

    @Test
    public void playDeviceNavigatesToThePlayScreenWithTheRecordersChannels() throws InterruptedException {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayDevice", AppStart.params("deviceId", "NVR1"));
            Intent intent = AppStart.nextStartedActivity();
            assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
            // gIds is read from the play_param bundle, not from the intent's own extras.
            assertEquals(2, intent.getBundleExtra("play_param").getIntegerArrayList("gIds").size());
        }
    }
}
