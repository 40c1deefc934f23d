package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAboutDoorBellActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.common.ViewIds;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import resources6.ResourceIds;

/**
 * The screens behind the settings screen's doorbell and local storage rows, from the play
 * screen's settings entry: a door bell's doorbell screen lists the chimes linked with it (the
 * cloud); a PaaS camera's storage screen turns its normal recording on after the user's confirm
 * and formats its store (the cloud). A door bell (model DB11, device type 5) and a camera with a
 * local store that records to it are handed over as the Dart side hands the cloud's device list.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineScreensSweep2Test {

    @Test
    public void theRowsScreensTakeTheirSettings() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the device cloud's TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", DEVICES), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("DOOR1", 0) != null && channels.getChannelBySNAndNum("CAM2", 0) != null));

                linkedChimes(cloud, CombineSettingsTest.open(controller.get(), "DOOR1"));
                StorageManagerActivity storage = normalRecording(cloud, CombineSettingsTest.open(controller.get(), "CAM2"));
                format(cloud, storage);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /** The chimes linked with the door bell, by their serial numbers. */
    private static void linkedChimes(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        cloud.hold("doorbellLinkage", "DOOR1", new JSONObject().put("doorId", "DOOR1").put("bellIds", new JSONArray().put("BELL1")));
        settings.findViewById(ResourceIds.rl_doorbell).performClick();
        DeviceAboutDoorBellActivity<?> screen = Robolectric.buildActivity(DeviceAboutDoorBellActivity.class, AppStart.nextStartedActivity()).setup().get();
        ListView list = screen.findViewById(ResourceIds.door_bell_list);
        assertTrue("the linked chime shows", AppStart.await(() -> list.getChildCount() == 1));
        assertEquals("BELL1", ((TextView) list.getChildAt(0).findViewById(ResourceIds.item_text)).getText().toString());
        assertFalse(screen.isFinishing());
    }

    /**
     * The normal recording switch of a PaaS camera's store: off while the cloud holds nothing; on
     * the user's confirm the cloud holds the channel's local recording on, and the screen shows it on.
     */
    private static StorageManagerActivity normalRecording(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        cloud.hold("storage", "CAM2", new JSONObject().put("type", "normal").put("totalBytes", 32L << 30).put("usedBytes", 1L << 30));
        int asked = cloud.requests().size();
        settings.findViewById(ResourceIds.rl_local_storage).performClick();
        StorageManagerActivity screen = Robolectric.buildActivity(StorageManagerActivity.class, AppStart.nextStartedActivity()).setup().get();
        // the screen asks for the switch twice as it draws the disk (its section, then the disk's state)
        assertTrue(AppStart.await(() -> cloud.requests().subList(asked, cloud.requests().size()).stream()
                .filter(path -> path.endsWith("queryDeviceAbility")).count() == 2));
        CommonItemView normal = screen.findViewById(R.id.normal_recording_setting_civ);
        View toggle = normal.findViewById(ViewIds.SWITCH_IV);
        assertTrue("the normal recording switch shows", AppStart.await(toggle::isShown));
        assertFalse(normal.getSwitchOpen());

        toggle.performClick();
        confirm();
        assertTrue("the cloud holds the channel's local recording on", AppStart.await(() -> {
            JSONObject held = cloud.held("ability", "CAM2/0");
            return held != null && "on".equals(held.optString("localRecord"));
        }));
        assertTrue("the screen shows it on", AppStart.await(() -> normal.getSwitchOpen() && toggle.isShown()));
        return screen;
    }

    /** The store's format, on the user's confirm: the cloud empties the store and the disk shows it formatting. */
    private static void format(CloudStandIn cloud, StorageManagerActivity screen) throws Exception {
        View disk = screen.findViewById(R.id.disk_container);
        disk.findViewById(R.id.text_disk_info_settings).performClick();
        confirm();
        assertTrue("the cloud formats the store", AppStart.await(() -> cloud.held("storage", "CAM2").optLong("usedBytes", -1) == 0));
        TextView status = disk.findViewById(R.id.text_disk_status);
        assertEquals(screen.getString(R.string.disk_formatting), status.getText().toString());
        assertFalse(screen.isFinishing());
    }

    private static void confirm() {
        AppStart.idle();
        Dialog asked = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CommonAlertDialog && d.isShowing())
                .reduce((first, last) -> last).orElse(null);
        assertNotNull("it asks first", asked);
        asked.findViewById(R.id.common_alertdialog_confirm).performClick();
    }

    private static final String DEVICES = "[{\"deviceId\":\"CAM2\",\"name\":\"Yard\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"LocalStorage,LocalRecord,LocalStorageEnable\",\"siteId\":\"S1\",\"siteName\":\"Home\","
            + "\"sourceType\":\"paas\",\"status\":1,\"channels\":[{\"deviceId\":\"CAM2\",\"channelId\":\"0\",\"channelName\":\"Yard\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]},"
            + "{\"deviceId\":\"DOOR1\",\"name\":\"Door\",\"deviceCatalog\":\"DOORBELL\","
            + "\"deviceModel\":\"DB11\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"DOOR1\",\"channelId\":\"0\",\"channelName\":\"Door\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
