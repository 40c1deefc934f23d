/*
 * Stores a camera in the current user's DeviceDao, then opens the osdSet page URL through
 * PageRouter with that camera's serial. It checks that the started intent targets OsdSetActivity
 * and carries the serial. It then builds the activity, lays its window out at a fixed size and
 * idles, and expects an OsdSetFragment among the fragments. The camera is stored before routing so
 * that the screen can find it by serial.
 */
package com.ralrevel.device_set.ui.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.ralrevel.device_set.ui.fragment.OsdSetFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.prirodex.PageRouter;

/** The Dart side opens a stored camera's OSD settings through osdSet {deviceId}. */
@RunWith(RobolectricTestRunner.class)
public class OsdSetActivityTest {

    @Test
    public void osdSetOpensTheOsdScreenOfTheStoredCamera() {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            DeviceEntity camera = new DeviceEntity();
            camera.setSN("CAM1");
            camera.setDeviceName("Garden");
            camera.setDeviceType(2);
            camera.setDeviceCatalog("IPC");
            DeviceDao.getCurrentUserInstance().add(camera);

            // The deviceId parameter must equal the stored serial, CAM1.
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/osdSet", AppStart.params("deviceId", "CAM1"));
            Intent started = AppStart.nextStartedActivity();
            assertEquals(OsdSetActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("CAM1", started.getStringExtra("deviceId"));

            OsdSetActivity screen = Robolectric.buildActivity(OsdSetActivity.class, started).setup().get();
            // The pages are made when the pager is laid out, at a phone's size.
            View root = screen.getWindow().getDecorView();
            // EXACTLY specs give a fixed 1080 by 1920 size, independent of the test window.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // Runs the work posted during layout, so the pager's fragment transactions are
            // committed before they are counted.
            AppStart.idle();
            assertTrue(screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof OsdSetFragment));
        }
    }
}
