package com.ralrevel.play.ui.video.occlusion;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.OcclusionSettingVM;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A channel's privacy masking settings open the occlusion area page through the play module's
 * route (group play, whose table the build's processor writes while the tree's stays out).
 */
@RunWith(RobolectricTestRunner.class)
public class OcclusionRouteTest {

    @Test
    public void privacyMaskingOpensTheOcclusionPageOfItsChannel() {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            DeviceEntity cloud = new DeviceEntity();
            cloud.setSN("CAM1");
            Device device = new Device();
            device.setCloudDevice(cloud);
            Bundle arguments = new Bundle();
            arguments.putSerializable("device", device);
            arguments.putInt("channelNum", 2);

            // The settings page's view model, with the arguments its page hands each channel.
            OcclusionSettingVM settings = new OcclusionSettingVM();
            settings.initArguments(arguments);
            settings.navigateToOcclusionVideo(controller.get());

            Intent occlusion = AppStart.nextStartedActivity();
            assertEquals(VideoOcclusionActivity.class.getName(), occlusion.getComponent().getClassName());
            assertEquals("CAM1", occlusion.getStringExtra("video_occlusion_device_id"));
            assertEquals("2", occlusion.getStringExtra("video_occlusion_channel_id"));
        }
    }
}
