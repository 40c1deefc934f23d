/*
 * Opens the MotionZone route with device CAM1 and channel 0 from an app started with stored
 * devices. It checks that the started intent names JalviTecAreaActivity and carries channel 0,
 * then builds that screen from the intent and checks that it stays open.
 */
package com.mm.android.chb.playmodule.p_areadetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.prirodex.PageRouter;

/** MotionZone opens the motion area screen through its route, on the stored camera's channel. */
@RunWith(RobolectricTestRunner.class)
public class MotionZoneTest {

    @Test
    public void motionZoneOpensTheAreaScreenOnTheStoredChannel() throws InterruptedException {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/MotionZone", AppStart.params("deviceId", "CAM1", "channelId", 0));
            Intent intent = AppStart.nextStartedActivity();
            assertEquals(JalviTecAreaActivity.class.getName(), intent.getComponent().getClassName());
            // The default of -1 makes a missing extra fail instead of passing as 0.
            assertEquals(0, intent.getIntExtra("channelNum", -1));
            try (ActivityController<JalviTecAreaActivity> area = Robolectric.buildActivity(JalviTecAreaActivity.class, intent).setup()) {
                // After setup with this intent, the screen has not asked to finish itself.
                assertFalse(area.get().isFinishing());
            }
        }
    }
}
