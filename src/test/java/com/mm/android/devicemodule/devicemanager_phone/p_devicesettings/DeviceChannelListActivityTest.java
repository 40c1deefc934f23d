package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources6.ResourceIds;
import resources6.StringRes;

/**
 * A recorder's linked channels page (/DeviceModule/activity/DeviceChannelListActivity, opened by the
 * settings with the device): for a recorder of the user's own that the cloud doesn't relay, the
 * combine view model takes the channels stored with it, pads them to the recorder's channel count
 * with unlinked ones, and the page counts the linked ones.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceChannelListActivityTest {

    @Test
    public void theStoredChannelsCountAsLinked() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            DeviceEntity recorder = new DeviceEntity();
            recorder.setSN("NVR1");
            recorder.setIsShared(0);
            recorder.setChannelAllCount(4);
            Device device = new Device();
            device.setIp("NVR1");
            device.setCloudDevice(recorder);
            Channel first = new Channel();
            first.setNum(0);
            first.setName("Gate");
            Channel second = new Channel();
            second.setNum(1);
            second.setName("Yard");
            device.setChannelList(Arrays.asList(first, second));

            ARouter.getInstance().build("/DeviceModule/activity/DeviceChannelListActivity")
                    .withSerializable("device", device).navigation(start.get());
            Intent started = AppStart.nextStartedActivity();
            DeviceChannelListActivity page = Robolectric.buildActivity(DeviceChannelListActivity.class, started).setup().get();
            TextView count = page.findViewById(ResourceIds.channel_list_count_text);
            String expected = page.getString(StringRes.linked_channel_count) + "(2/4)";
            AppStart.await(() -> expected.contentEquals(count.getText()));
            assertEquals(expected, count.getText().toString());
        }
    }
}
