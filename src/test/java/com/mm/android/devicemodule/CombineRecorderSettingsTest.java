package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.company.NetSDK.StandInDevices;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.TeleConfigListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmout.AlarmOutActivity;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ids.IdRes2;
import resources6.ResourceIds;

/**
 * The play screen's settings entry opens the stored recorder (two channels) on its first channel:
 * the setup takes the multi-channel branch, which shows that channel's row with its name and hides
 * the device detail and the header row that the camera's screen shows (CombineSettingsTest). The
 * remote config row logs in to the recorder (known to the device SDK stand-in) and opens its remote
 * config hub for that channel, with the recorder's alarm input count. The alarm out row opens the recorder's alarm
 * output (it has one), which is set open there and reads back open. A class of its own: the program starts once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineRecorderSettingsTest {

    @Test
    public void aRecordersSettingsShowTheChosenChannelOpenItsRemoteConfigAndSetItsAlarmOutput() throws InterruptedException {
        StandInDevices.tell("szSerialNo=NVR1 szIP=192.168.1.21 szMac=aa:bb:cc:00:00:21 szDeviceType=NVR nPort=37777 byInitStatus=2 wVideoInputCh=2");
        StandInDevices.tellAlarmPorts("NVR1", 2, 1);
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "NVR1");
            assertTrue("the channel row shows", settings.findViewById(ResourceIds.cloud_view).isShown());
            assertEquals("Gate", ((TextView) settings.findViewById(ResourceIds.cloud_text)).getText().toString());
            assertFalse("the device detail is hidden", settings.findViewById(ResourceIds.detail_view).isShown());
            assertFalse("the header row is hidden", settings.findViewById(ResourceIds.top_bar_view).isShown());
            assertFalse(settings.isFinishing());

            assertTrue(settings.findViewById(ResourceIds.devicesetting_remote_config_ll).performClick());
            Intent hub = AppStart.nextStartedActivity();
            assertEquals(TeleConfigListActivity.class.getName(), hub.getComponent().getClassName());
            assertEquals(0, hub.getIntExtra("channelNum", -1));
            assertEquals("its alarm inputs, for the hub's alarm input row", 2, hub.getIntExtra("ioCount", 0));

            // the alarm out row opens the recorder's one output, off; set open there, the recorder keeps it
            AlarmOutActivity outputs = openAlarmOut(settings);
            assertTrue("off at first", outputs.findViewById(IdRes2.modeOff).isSelected());
            outputs.findViewById(IdRes2.modeOpen).performClick();
            assertTrue(AppStart.await(() -> outputs.findViewById(IdRes2.modeOpen).isSelected()));
            assertTrue("read back open", openAlarmOut(settings).findViewById(IdRes2.modeOpen).isSelected());
        }
    }

    /** Taps the settings' alarm out row and brings up the alarm out screen that it opens. */
    private static AlarmOutActivity openAlarmOut(DeviceFunctionCombineActivity settings) {
        assertTrue(settings.findViewById(ResourceIds.rl_alarm_out).performClick());
        Intent screen = AppStart.nextStartedActivity();
        assertEquals(AlarmOutActivity.class.getName(), screen.getComponent().getClassName());
        return Robolectric.buildActivity(AlarmOutActivity.class, screen).setup().get();
    }
}
