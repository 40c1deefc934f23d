package com.ralrevel.play.ui.video.occlusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import cloud.standin.CloudStandIn;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.viewmodel.OcclusionSettingVM;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playphone.StoredDevices;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A stored camera's privacy masking settings open the occlusion area page through the play
 * module's route (group play, whose table the build's processor writes while the tree's stays
 * out); the page finds the camera's channel among the stored video devices and asks the device
 * (through the cloud) for its masking regions.
 */
@RunWith(RobolectricTestRunner.class)
public class OcclusionRouteTest {

    @Test
    public void privacyMaskingOpensTheOcclusionPageOfItsChannel() throws Exception {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                // The device list that leads to the settings draws its rows' icons through the
                // device-add provider, whose start readies the device service's client.
                ProviderManager.getDMSSDeviceAddProvider();
                DeviceEntity camera = new DeviceEntity();
                camera.setSN("CAM1");
                Device device = new Device();
                device.setCloudDevice(camera);
                Bundle arguments = new Bundle();
                arguments.putSerializable("device", device);
                arguments.putInt("channelNum", 0);

                // The settings page's view model, with the arguments its page hands each channel.
                OcclusionSettingVM settings = new OcclusionSettingVM();
                settings.initArguments(arguments);
                settings.navigateToOcclusionVideo(controller.get());

                Intent occlusion = AppStart.nextStartedActivity();
                assertEquals(VideoOcclusionActivity.class.getName(), occlusion.getComponent().getClassName());
                assertEquals("CAM1", occlusion.getStringExtra("video_occlusion_device_id"));
                assertEquals("0", occlusion.getStringExtra("video_occlusion_channel_id"));

                VideoOcclusionActivity page = Robolectric.buildActivity(VideoOcclusionActivity.class, occlusion).setup().get();
                AppStart.await(() -> asked(cloud));
                AppStart.idle();
                assertTrue("the page asks for the channel's masking regions: " + cloud.requests(), asked(cloud));
                assertFalse(page.isFinishing());
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    private static boolean asked(CloudStandIn cloud) {
        for (String path : cloud.requests()) {
            if (path.endsWith("/alarm/v1/getDetectionRegion")) return true;
        }
        return false;
    }
}
