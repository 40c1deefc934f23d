/*
 * Robolectric test that starts the app, signs in, hands one camera over through the plugin call
 * the Dart side uses, waits until its channel is stored, and opens that camera's settings screen
 * through the play screen. It then taps four rows in turn. The helper reports the activity class
 * each tap starts, and the test compares it with the expected screen. The settings screen must not
 * open before the channel is stored, so the wait comes first.
 */
package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAboutDoorBellActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAboutRingToneActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.msgsetting.MessageReceiveSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources6.ResourceIds;

/**
 * The settings screen's ringtone, doorbell, message setting and local storage rows open their
 * screens (the ones that the newer settings page's rows of the same names open).
 */
@RunWith(RobolectricTestRunner.class)
public class CombineRowsTest {

    @Test
    public void theRowsOpenTheirScreens() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            AppStart.signIn();
            AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
            // The channel store is looked up per signed-in user name, so this must follow signIn.
            ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
            // Polls until channel 0 of CAM1 appears in the store, failing the test if the wait
            // returns false.
            assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null));
            DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");

            // Each call consumes the single intent its own click started, so the four checks stay
            // independent in this order.
            assertEquals(DeviceAboutRingToneActivity.class.getName(), opened(settings, ResourceIds.rl_ringtone));
            assertEquals(DeviceAboutDoorBellActivity.class.getName(), opened(settings, ResourceIds.rl_doorbell));
            assertEquals(MessageReceiveSettingActivity.class.getName(), opened(settings, ResourceIds.rl_message_setting));
            assertEquals(StorageManagerActivity.class.getName(), opened(settings, ResourceIds.rl_local_storage));
        }
    }

    private static String opened(DeviceFunctionCombineActivity settings, int row) {
        // isShown also requires every ancestor to be visible, so a row hidden for this device
        // fails here rather than at the class compare.
        assertTrue(settings.findViewById(row).isShown());
        settings.findViewById(row).performClick();
        Intent started = AppStart.nextStartedActivity();
        // The started intent's explicit component names the screen class the row opened.
        return started.getComponent().getClassName();
    }

    /** A camera with a local store (an SD card), as the Dart side hands the cloud's device list over. */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"LocalStorage\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
