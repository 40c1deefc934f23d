package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

/** The wide dynamic page of a stored camera, opened by its route as the settings screens open it. */
@RunWith(RobolectricTestRunner.class)
public class WideDynamicSettingActivityTest {

    @Test
    public void theWideDynamicPageShowsTheCamerasChannel() throws Exception {
        try (ActivityController<MainActivity> start = StoredDevices.start()) {
            Device device = DeviceDao.getCurrentUserInstance().getDeviceBySN("CAM1").toDevice();
            device.setChannelList(new ArrayList<>(Collections.singletonList(
                    ChannelDao.getCurrentChannelDao().getChannelBySNAndNum("CAM1", 0).toChannel())));
            ARouter.getInstance().build("/DeviceModule/activity/WideDynamicSettingActivity")
                    .withSerializable("device", device).navigation(start.get());
            Intent started = AppStart.nextStartedActivity();
            assertEquals(WideDynamicSettingActivity.class.getName(), started.getComponent().getClassName());
            WideDynamicSettingActivity page = Robolectric.buildActivity(WideDynamicSettingActivity.class, started).setup().get();
            AppStart.idle();
            assertTrue(page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WideDynamicSettingFragment));
        }
    }
}
