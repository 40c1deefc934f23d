package com.mm.android.devicemodule.devicemanager_phone.p_devlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The live view's talk picker, at the route the play screen opens for its talk button
 * (/DMSSDeviceModule/provider/DeviceTalkActivity, request 122): the signed-in user's cloud devices
 * (here a camera shared with the user), and the one picked goes back as the talk id (a cloud id
 * offset by 1000000).
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTalkActivityTest {

    @Test
    public void theSharedCameraPickedForTalkGoesBackToThePlayScreen() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AppStart.signIn();
            DeviceEntity camera = new DeviceEntity();
            camera.setSN("CAM1");
            camera.setDeviceName("Garden");
            camera.setDeviceType(2);
            camera.setIsShared(1);
            DeviceDao.getCurrentUserInstance().add(camera);
            int id = DeviceDao.getCurrentUserInstance().getDeviceBySN("CAM1").getId();

            ARouter.getInstance().build("/DMSSDeviceModule/provider/DeviceTalkActivity").withInt("talkId", -1)
                    .navigation(start.get(), 122);
            Intent started = AppStart.nextStartedActivity();
            ActivityController<DeviceTalkActivity> picker = Robolectric.buildActivity(DeviceTalkActivity.class, started).setup();
            ListView rows = picker.get().findViewById(android.R.id.list);
            assertEquals(1, rows.getAdapter().getCount());

            rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
            assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
            assertEquals(id + 1000000, shadowOf(picker.get()).getResultIntent().getIntExtra("talkId", 0));
        }
    }
}
