package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import cloud.standin.CloudStandIn;

import com.company.NetSDK.StandInDevices;
import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAboutDoorBellActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAboutRingToneActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.msgsetting.MessageReceiveSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerViewModel;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.common.ViewIds;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import kotlinx.coroutines.Job;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * The screens that the settings screen's message setting, ringtone, doorbell and local storage
 * rows open, each from its row's tap through its main action: the message push switch, a bell's
 * ring choice and the doors linked with the bell (the cloud stand-in), a PaaS camera's store and
 * alarm recording switch (the cloud), a camera's disks (the device SDK stand-in; that last job
 * needs gen_res). A camera with a local store, a PaaS camera with alarm recording and a chime
 * (model DS11, device type 6) are handed over as the Dart side hands the cloud's device list.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineRowScreensTest {

    @Test
    public void theRowsScreensTakeTheirSettings() throws Exception {
        // the camera on the network, as the device SDK stand-in finds it
        StandInDevices.tell("szSerialNo=CAM1 szIP=192.168.1.20 szMac=aa:bb:cc:00:00:01 szDeviceType=IPC nPort=37777 byInitStatus=2 wVideoInputCh=1");
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the device cloud's TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", DEVICES), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null && channels.getChannelBySNAndNum("BELL1", 0) != null
                        && channels.getChannelBySNAndNum("CAM2", 0) != null));

                DeviceFunctionCombineActivity camera = CombineSettingsTest.open(controller.get(), "CAM1");
                messagePush(cloud, camera);
                DeviceFunctionCombineActivity bell = CombineSettingsTest.open(controller.get(), "BELL1");
                ringtone(cloud, bell);
                doorbell(cloud, bell);
                DeviceFunctionCombineActivity paasCamera = CombineSettingsTest.open(controller.get(), "CAM2");
                alarmRecording(cloud, paasCamera);
                localStorage(camera);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /**
     * The message push switch: off while the cloud holds no subscription, on in the cloud and on
     * screen once turned on; turned off again after the question that the camera asks for.
     */
    private static void messagePush(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        settings.findViewById(ResourceIds.rl_message_setting).performClick();
        MessageReceiveSettingActivity screen = Robolectric.buildActivity(MessageReceiveSettingActivity.class, AppStart.nextStartedActivity()).setup().get();
        CommonItemView push = screen.findViewById(ResourceIds.messagePushItem);
        View toggle = push.findViewById(ViewIds.SWITCH_IV);
        assertTrue("the push switch shows", AppStart.await(toggle::isShown));
        assertFalse(push.getSwitchOpen());

        toggle.performClick();
        assertTrue("the cloud holds the device's push on", AppStart.await(() -> {
            JSONObject held = cloud.held("subscription", "CAM1");
            return held != null && "on".equals(held.optString("deviceMessageSwitch"));
        }));
        assertTrue("the screen shows it on", AppStart.await(() -> push.getSwitchOpen() && toggle.isShown()));

        // The camera takes alarm subscriptions: turning push off asks first, and the answer turns it off.
        toggle.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue("turning push off asks first", ask instanceof CommonAlertDialog && ask.isShowing());
        ask.findViewById(com.mm.android.mobilecommon.R.id.common_alertdialog_confirm).performClick();
        assertTrue("the cloud holds the device's push off", AppStart.await(() ->
                "off".equals(cloud.held("subscription", "CAM1").optString("deviceMessageSwitch"))));
        assertFalse(screen.isFinishing());
    }

    /**
     * The storage screen asks the camera (logged in through the device SDK stand-in) for its disks
     * and shows its answer: no disk. Needs gen_res: the status row's text sits in a ConstraintLayout
     * (the row sizes it through ConstraintLayout's params).
     */
    private static void localStorage(DeviceFunctionCombineActivity settings) {
        settings.findViewById(ResourceIds.rl_local_storage).performClick();
        StorageManagerActivity screen = Robolectric.buildActivity(StorageManagerActivity.class, AppStart.nextStartedActivity()).setup().get();
        assertTrue("the device's answer shows", AppStart.await(() -> {
            TextView status = screen.findViewById(com.zalletia.R.id.disk_container).findViewById(ResourceIds.tv_status);
            return status != null && status.isShown() && screen.getString(com.zalletia.R.string.nodisk).contentEquals(status.getText());
        }));
        assertFalse(screen.isFinishing());
    }

    /**
     * The storage screen of a camera that the cloud serves (a PaaS device) asks the cloud for its
     * store and shows it with the alarm recording switch; turned on, the cloud holds it on and the
     * screen shows it on.
     */
    private static void alarmRecording(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        cloud.hold("storage", "CAM2", new JSONObject().put("type", "normal").put("totalBytes", 32L << 30).put("usedBytes", 1L << 30));
        int asked = cloud.requests().size();
        settings.findViewById(ResourceIds.rl_local_storage).performClick();
        StorageManagerActivity screen = Robolectric.buildActivity(StorageManagerActivity.class, AppStart.nextStartedActivity()).setup().get();
        // the screen asks for the switch twice as it draws the disk (its section, then the disk's state)
        assertTrue(AppStart.await(() -> cloud.requests().subList(asked, cloud.requests().size()).stream()
                .filter(path -> path.endsWith("queryDeviceAbility")).count() == 2));
        CommonItemView alarm = screen.findViewById(com.zalletia.R.id.alarm_recording_setting_civ);
        View toggle = alarm.findViewById(ViewIds.SWITCH_IV);
        assertTrue("the alarm recording switch shows", AppStart.await(toggle::isShown));
        // both answers in before the tap, so that neither can land after the switch's own answer
        Job queries = ViewModelKt.getViewModelScope(new ViewModelProvider(screen).get(StorageManagerViewModel.class))
                .getCoroutineContext().get(Job.Key);
        assertTrue(AppStart.await(() -> !queries.getChildren().iterator().hasNext()));
        assertFalse(alarm.getSwitchOpen());

        toggle.performClick();
        assertTrue("the cloud holds the channel's alarm recording on", AppStart.await(() -> {
            JSONObject held = cloud.held("ability", "CAM2/0");
            return held != null && "on".equals(held.optString("ers"));
        }));
        assertTrue("the screen shows it on", AppStart.await(() -> alarm.getSwitchOpen() && toggle.isShown()));
    }

    /** The bell's rings from the cloud, the one in use checked; another chosen and confirmed is held by the cloud. */
    private static void ringtone(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        cloud.hold("bellMusic", "BELL1", new JSONObject().put("ringIndex", 0).put("list", new JSONArray()
                .put(new JSONObject().put("index", 0).put("name", "Chime"))
                .put(new JSONObject().put("index", 1).put("name", "Ding dong"))));
        settings.findViewById(ResourceIds.rl_ringtone).performClick();
        DeviceAboutRingToneActivity<?> screen = Robolectric.buildActivity(DeviceAboutRingToneActivity.class, AppStart.nextStartedActivity()).setup().get();
        ListView list = screen.findViewById(ResourceIds.ring_tone_list);
        assertTrue("the rings show", AppStart.await(() -> list.getChildCount() == 2));
        assertTrue("the ring in use is checked", list.getChildAt(0).findViewById(ResourceIds.ringtone_check).isSelected());

        list.getChildAt(1).findViewById(ResourceIds.ringtone_item).performClick();
        screen.findViewById(ResourceIds.title_right_text).performClick();
        assertTrue("the cloud holds the chosen ring", AppStart.await(() -> cloud.held("bellMusic", "BELL1").optInt("ringIndex") == 1));
        assertTrue("the screen closes", AppStart.await(screen::isFinishing));
        assertEquals(screen.getString(StringRes2.save_success), ShadowToast.getTextOfLatestToast());
    }

    /** The doors linked with the bell, by the names of their devices. */
    private static void doorbell(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        cloud.hold("device", "DOOR1", new JSONObject().put("deviceId", "DOOR1").put("name", "Front door").put("siteId", "S1"));
        cloud.hold("doorbellLinkage", "DOOR1", new JSONObject().put("doorId", "DOOR1").put("bellIds", new JSONArray().put("BELL1")));
        settings.findViewById(ResourceIds.rl_doorbell).performClick();
        DeviceAboutDoorBellActivity<?> screen = Robolectric.buildActivity(DeviceAboutDoorBellActivity.class, AppStart.nextStartedActivity()).setup().get();
        ListView list = screen.findViewById(ResourceIds.door_bell_list);
        assertTrue("the linked door shows", AppStart.await(() -> list.getChildCount() == 1));
        assertEquals("Front door", ((TextView) list.getChildAt(0).findViewById(ResourceIds.item_text)).getText().toString());
    }

    private static final String DEVICES = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"LocalStorage,ESF\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]},"
            + "{\"deviceId\":\"CAM2\",\"name\":\"Yard\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"LocalStorage,ERS\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"paas\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM2\",\"channelId\":\"0\",\"channelName\":\"Yard\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]},"
            + "{\"deviceId\":\"BELL1\",\"name\":\"Chime\",\"deviceCatalog\":\"DOORBELL\","
            + "\"deviceModel\":\"DS11\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"BELL1\",\"channelId\":\"0\",\"channelName\":\"Bell\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
