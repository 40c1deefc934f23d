package com.mm.android.devicemodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cloud.standin.CloudStandIn;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.playphone.StoredDevices;
import com.ralrevel.common.ViewIds;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * The settings screen's function rows of the stored camera, from the play screen's settings entry:
 * the alarm out row asks the device (over the device SDK) for its outputs, the LED indicator and
 * wide dynamic switches set the device's breathing light and wide dynamic range in the cloud, the
 * sleep switch asks the cloud to put the device to sleep; each shows what the code shows for the
 * answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineFunctionRowsTest {

    @Test
    public void theFunctionRowsReachTheDeviceAndTheCloud() throws Exception {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            CloudStandIn.start();
            try {
                run(controller);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    private static void run(ActivityController<MainActivity> controller) throws Exception {
        DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");

        // alarm out: the camera is not signed in on the LAN, so the device SDK finds no output
        String noAlarmOut = settings.getString(StringRes2.device_no_alarm_out);
        ShadowToast.reset();
        assertTrue(settings.findViewById(ResourceIds.rl_alarm_out).isShown());
        settings.findViewById(ResourceIds.rl_alarm_out).performClick();
        assertTrue(AppStart.await(() -> noAlarmOut.equals(ShadowToast.getTextOfLatestToast())));

        // LED indicator: the cloud takes the breathing light on; the screen's breathing light
        // result row (led_item) shows it on
        CommonItemView led = settings.findViewById(ResourceIds.rl_led_indicator);
        CommonItemView ledState = settings.findViewById(ResourceIds.led_item);
        assertTrue(led.isShown());
        led.findViewById(ViewIds.SWITCH_IV).performClick();
        assertTrue(AppStart.await(ledState::getSwitchOpen));

        // wide dynamic range (a one-lens camera: the row is a switch, not the arrow to its page):
        // the cloud takes it on for the camera's channel; the screen's result row
        // (device_lock_item) shows it on
        CommonItemView wideDynamic = settings.findViewById(ResourceIds.wide_dynamic);
        CommonItemView wideDynamicState = settings.findViewById(ResourceIds.device_lock_item);
        assertTrue(wideDynamic.isShown());
        wideDynamic.findViewById(ViewIds.SWITCH_IV).performClick();
        assertTrue(AppStart.await(wideDynamicState::getSwitchOpen));

        // sleep: the tree holds no cloud request for it, so the change fails and the switch stays off
        String failed = settings.getString(StringRes2.operation_failed);
        CommonItemView sleep = settings.findViewById(ResourceIds.rl_sleep_mode);
        ShadowToast.reset();
        assertTrue(sleep.isShown());
        sleep.findViewById(ViewIds.SWITCH_IV).performClick();
        assertTrue(AppStart.await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(sleep.getSwitchOpen());
        assertFalse(settings.isFinishing());
    }
}
