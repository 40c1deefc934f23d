package com.ralrevel.play.ui.video.occlusion;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceResolutionConfigActivity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A camera's resolution settings (the settings page opens them with the device and channel) lead
 * from the occlusion row to the occlusion area page through the play module's route (group play,
 * whose table the build's processor writes while the tree's stays out).
 */
@RunWith(RobolectricTestRunner.class)
public class OcclusionRouteTest {

    @Test
    public void occlusionRowOpensTheOcclusionPageOfTheChannel() {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            DeviceEntity cloud = new DeviceEntity();
            cloud.setSN("CAM1");
            cloud.setAbility("VQS,PrivacyMasking");
            Device device = new Device();
            device.setCloudDevice(cloud);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceResolutionConfigActivity.class)
                    .putExtra("device", device).putExtra("channelNum", 2);
            DeviceResolutionConfigActivity<?> settings = Robolectric.buildActivity(DeviceResolutionConfigActivity.class, intent).setup().get();

            settings.findViewById(R.id.privacy_settings_occlusion_item).performClick();
            Intent occlusion = AppStart.nextStartedActivity();
            assertEquals(VideoOcclusionActivity.class.getName(), occlusion.getComponent().getClassName());
            assertEquals("CAM1", occlusion.getStringExtra("video_occlusion_device_id"));
            assertEquals("2", occlusion.getStringExtra("video_occlusion_channel_id"));
        }
    }
}
