package com.mm.android.devicemodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAudioDetectionConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.common.ViewIds;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.zalletia.AppStart;
import com.zalletia.R;
import com.zalletia.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources6.ResourceIds;

/**
 * The settings screen's alarm rows: the alarm sound row opens the audio detection screen, which
 * asks the cloud for the camera's alarm sound switch; turning it on (past the notice that message push
 * is off: the cloud holds no subscription) sends the switch to the cloud, and the screen shows it on.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineAlarmTest {

    @Test
    public void theAlarmSoundSwitchGoesToTheCloudAndShowsOn() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");

                View row = settings.findViewById(ResourceIds.rl_alarm_sound);
                assertTrue("the alarm sound row shows", row.isShown());
                row.performClick();
                DeviceAudioDetectionConfigActivity<?> sound = Robolectric.buildActivity(DeviceAudioDetectionConfigActivity.class,
                        AppStart.nextStartedActivity()).setup().get();
                CommonItemView item = sound.findViewById(ResourceIds.resourceId_s7);
                View toggle = item.findViewById(ViewIds.SWITCH_IV);
                // the cloud holds no alarm sound switch for the camera: the screen shows it off
                assertTrue("the switch shows", AppStart.await(() -> toggle.isShown()));
                assertFalse(item.getSwitchOpen());

                toggle.performClick();
                // the cloud holds no push subscription for the camera: the screen asks first
                assertTrue("the push-off notice shows", AppStart.await(() -> ShadowDialog.getShownDialogs().stream()
                        .anyMatch(d -> d instanceof CommonAlertDialog && d.isShowing())));
                ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonAlertDialog && d.isShowing())
                        .findFirst().get().findViewById(R.id.common_alertdialog_confirm).performClick();
                assertTrue("the cloud holds the switch on", AppStart.await(() -> {
                    JSONObject held = cloud.held("ability", "CAM1/0");
                    return held != null && "on".equals(held.optString("abAlarmSound"));
                }));
                assertTrue("the screen shows it on", AppStart.await(() -> item.getSwitchOpen() && toggle.isShown()));
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /** A camera with the alarm sound ability, as the Dart side hands the cloud's device list over. */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"AbAlarmSound\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
