package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import resources6.ResourceIds;

/**
 * The resolution screen's privacy masking row opens the occlusion settings by route; the screen and
 * its channel page are data-binding layouts, bound through the app's binding mapper.
 */
@RunWith(RobolectricTestRunner.class)
public class OcclusionSettingActivityTest {

    @Test
    public void privacyMaskingRouteShowsTheChannelPage() {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            DeviceEntity cloud = new DeviceEntity();
            cloud.setSN("CAM1");
            ChannelEntity channelEntity = new ChannelEntity();
            channelEntity.setNum(0);
            Channel channel = new Channel();
            channel.setChannelEntity(channelEntity);
            Device device = new Device();
            device.setCloudDevice(cloud);
            device.setChannelList(Collections.singletonList(channel));

            ARouter.getInstance().build("/DeviceModule/activity/OcclusionSettingActivity")
                    .withSerializable("device", device).navigation(controller.get());
            Intent started = AppStart.nextStartedActivity();
            assertEquals(OcclusionSettingActivity.class.getName(), started.getComponent().getClassName());

            OcclusionSettingActivity screen = Robolectric.buildActivity(OcclusionSettingActivity.class, started).setup().get();
            assertNotNull(screen.binding);
            assertEquals(1, screen.binding.viewPager.getAdapter().getItemCount());
            // The channel page is made when the pager is laid out, at a phone's size.
            View root = screen.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            AppStart.idle();
            assertNotNull(screen.findViewById(ResourceIds.occlusion_second_item));
        }
    }
}
