/*
 * AddFlow.tellDevices runs before the app starts. The test then builds an unsaved recorder Device
 * with id 7, an address, an account, a channel count of 4 and a list holding only channel number
 * 2. It opens ChannelChooseActivity directly with the chooser type, the row item, the device, its
 * id and one channel name. A click on list position 0 picks that one channel. Because the config
 * read runs asynchronously, the test polls for the next started activity. It then checks the
 * target and the CFG_MOTION_INFO that was left in WeakDataHolder under "motionDetect".
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.motiondetect.MotionDetectConfigActivity;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import resources6.ResourceIds;

/**
 * The remote config list's channel chooser (type 102, as TeleConfigListActivity opens it for a
 * row): tapping a channel of the motion detection row reads that channel's config from the
 * recorder through the device SDK and opens the motion detection page with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigChannelTest {

    @Test
    public void aChannelOpensItsMotionDetectionConfig() throws Exception {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start()) {
            Device recorder = new Device();
            recorder.setId(7);
            recorder.setIp("192.168.1.21");
            recorder.setPort("37777");
            recorder.setUserName("admin");
            recorder.setPassWord("Admin12345");
            recorder.setChannelCount(4);
            Channel gate = new Channel();
            gate.setNum(2);
            // Only one channel is listed, and its number 2 differs from its list position 0, so
            // the final assert shows whether the number or the position was used.
            recorder.setChannelList(Collections.singletonList(gate));

            Intent open = new Intent(start.get(), ChannelChooseActivity.class);
            open.putExtra("type", 102);
            open.putExtra("remote_setting_item", 11);
            open.putExtra("device", recorder);
            open.putExtra("deviceId", 7);
            open.putExtra("channelNames", new String[]{"Gate"});
            ChannelChooseActivity chooser = Robolectric.buildActivity(ChannelChooseActivity.class, open).setup().get();
            ListView channels = chooser.findViewById(ResourceIds.channelList);
            // Clicks list position 0 with id 0, which is the single "Gate" entry.
            channels.performItemClick(channels, 0, 0);

            Intent[] started = new Intent[1];
            // The lambda stores each polled intent into a one-element array, because a lambda
            // cannot assign a local variable. getNextStartedActivity consumes the intent it
            // returns, so polling stops at the first start or after 10 seconds.
            AppStart.await(10_000, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            // If the wait timed out, the slot is still null and the test fails here instead of
            // with a NullPointerException below.
            assertNotNull(started[0]);
            assertEquals(MotionDetectConfigActivity.class.getName(), started[0].getComponent().getClassName());
            CFG_MOTION_INFO config = (CFG_MOTION_INFO) WeakDataHolder.getInstance().getData("motionDetect");
            // The config read from the recorder is expected for channel 2, the tapped channel's
            // number, not list position 0.
            assertEquals(2, config.nChannelID);
        }
    }
}
