package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cloud.standin.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A battery camera's PIR page (/DeviceModule/activity/DeviceFunctionPirDetectionActivity, opened by the
 * alarm settings with the device): as it opens, the combine view model asks the cloud whether the
 * camera's PIR alarm is on, and the page shows the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFunctionPirDetectionActivityTest {

    @Test
    public void thePirSwitchShowsTheCloudsState() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            AppStart.signIn("host", cloud.gateway());
            DeviceEntity camera = new DeviceEntity();
            camera.setSN("PIRCAM1");
            Device device = new Device();
            device.setCloudDevice(camera);

            ARouter.getInstance().build("/DeviceModule/activity/DeviceFunctionPirDetectionActivity")
                    .withSerializable("device", device).withInt("channelNum", 0).navigation(start.get());
            Intent started = AppStart.nextStartedActivity();
            DeviceFunctionPirDetectionActivity pir =
                    Robolectric.buildActivity(DeviceFunctionPirDetectionActivity.class, started).setup().get();
            // the PIR switch's state comes from the cloud's ability switch (none held: off), and
            // with it off the sensitivity panel is hidden
            waitFor(cloud, "device/ability/getDeviceCameraStatus");
            View panel = pir.findViewById(R.id.layout_pir_sen);
            AppStart.await(() -> panel.getVisibility() == View.GONE);
            assertEquals(View.GONE, panel.getVisibility());
        } finally {
            CloudStandIn.stop();
        }
    }

    private static void waitFor(CloudStandIn cloud, String path) throws InterruptedException {
        AppStart.await(() -> cloud.requests().stream().anyMatch(p -> p.endsWith(path)));
        assertTrue(path, cloud.requests().stream().anyMatch(p -> p.endsWith(path)));
    }
}
