package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceWifiConfigListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.ddns.DDNSConfigActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.ralrevel.common.ViewIds;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import resources6.DrawableRes2;
import resources6.ResourceIds;

/**
 * The settings screen's network rows, from the start: the audio record switch goes to the cloud; the DDNS row asks the cloud for the camera's
 * DDNS entries and opens the DDNS screen with them, where a changed domain is saved to the cloud;
 * the Wi-Fi row opens the list of the networks that the camera sees, where a tap links it to one;
 * the noise reduction level row's gear picker sends the picked gear to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineNetworkTest {

    @Test
    public void theNetworkRowsDoTheirJobs() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null));
                // the camera's Wi-Fi: linked to Home, and it sees an open network Guest at full strength
                cloud.hold("wifi", "CAM1", new JSONObject().put("enable", "true")
                        .put("infos", new JSONArray().put(network("Home", "WPA2")).put(network("Guest", "OPEN").put("intensity", 5)))
                        .put("current", new JSONObject().put("linkEnable", true).put("SSID", "Home").put("intensity", 4)));
                // its audio record (audio encode) switch is off
                cloud.hold("ability", "CAM1/0", new JSONObject().put("audioEncodeControl", "off"));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");

                audioRecordGoesToTheCloud(cloud, settings);
                ddnsIsSavedToTheCloud(cloud, settings);
                wifiLinksTheCameraToANetwork(cloud, settings);
                // needs gen_res: the gear picker's wheel (common_bottom_picker_v2) comes with its next run
                noiseReductionGearGoesToTheCloud(cloud, settings);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /** The audio record row shows the switch that the cloud holds; turned on, the cloud holds it on. */
    private static void audioRecordGoesToTheCloud(CloudStandIn cloud, DeviceFunctionCombineActivity settings) {
        CommonItemView item = settings.findViewById(ResourceIds.rl_audio_record);
        View toggle = item.findViewById(ViewIds.SWITCH_IV);
        assertTrue("the switch shows", AppStart.await(() -> toggle.isShown()));
        assertFalse(item.getSwitchOpen());
        toggle.performClick();
        assertTrue("the cloud holds it on", AppStart.await(() ->
                "on".equals(cloud.held("ability", "CAM1/0").optString("audioEncodeControl"))));
        assertTrue("the screen shows it on", AppStart.await(() -> item.getSwitchOpen() && toggle.isShown()));
    }

    /** The DDNS row opens the DDNS screen with the entry the cloud holds; a new domain is saved there. */
    private static void ddnsIsSavedToTheCloud(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        cloud.hold("ddns", "CAM1/Home", new JSONObject().put("deviceId", "CAM1").put("name", "Home").put("enable", true)
                .put("protocol", "DDNS").put("address", "ddns.example.com").put("port", 80).put("hostName", "cam.example.com")
                .put("userName", "u").put("password", "p").put("keepAlive", 10));
        View row = settings.findViewById(ResourceIds.rl_ddns);
        assertTrue("the DDNS row shows", row.isShown());
        row.performClick();
        DDNSConfigActivity ddns = Robolectric.buildActivity(DDNSConfigActivity.class, AppStart.nextStartedActivity()).setup().get();
        ClearPasswordEditText domain = ddns.findViewById(ResourceIds.ddns_domain_edit);
        assertEquals("the held entry shows", "cam.example.com", domain.getText().toString());

        domain.setText("door.example.com");
        ddns.findViewById(ResourceIds.title_right_text).performClick();
        assertTrue("the cloud holds the new domain", AppStart.await(() ->
                "door.example.com".equals(cloud.held("ddns", "CAM1/Home").optString("hostName"))));
        assertTrue("the screen closes on the saved answer", AppStart.await(ddns::isFinishing));
    }

    /** The Wi-Fi row opens the camera's Wi-Fi list; a tap on the open network links the camera to it. */
    private static void wifiLinksTheCameraToANetwork(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        View row = settings.findViewById(ResourceIds.rl_wifi);
        assertTrue("the Wi-Fi row shows", row.isShown());
        row.performClick();
        DeviceWifiConfigListActivity<?> wifi = Robolectric.buildActivity(DeviceWifiConfigListActivity.class, AppStart.nextStartedActivity()).setup().get();
        ListView list = wifi.findViewById(ResourceIds.wifi_list_view);
        // the list shows the networks that the camera sees, but the one it is linked to
        assertTrue("the list shows", AppStart.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        assertEquals("Guest", ((WifiInfo) list.getAdapter().getItem(0)).getSSID());
        // at full strength (5) it shows the full-signal icon
        ImageView signal = list.getAdapter().getView(0, null, list).findViewById(ResourceIds.wifiSignal);
        assertEquals(DrawableRes2.wifiSignal4, shadowOf(signal.getDrawable()).getCreatedFromResId());

        list.performItemClick(null, 0, 0);
        assertTrue("the camera is linked to it", AppStart.await(() ->
                "Guest".equals(cloud.held("wifi", "CAM1").optJSONObject("current").optString("SSID"))));
        assertTrue("the list closes with the new network", AppStart.await(wifi::isFinishing));
        assertEquals(302, shadowOf(wifi).getResultCode());
    }

    /**
     * The noise reduction level row opens the gear picker; the picked gear goes to the cloud with the
     * switch as the screen shows it (off), and the gear row hides, as it shows only while it is on.
     */
    private static void noiseReductionGearGoesToTheCloud(CloudStandIn cloud, DeviceFunctionCombineActivity settings) {
        View row = settings.findViewById(ResourceIds.rl_noise_reduction_level);
        assertTrue("the level row shows", row.isShown());
        row.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelPicker<?> wheel = picker.findViewById(com.mm.android.mobilecommon.R.id.wheel_vertical_view);
        wheel.setCurrentPosition(2, false);
        picker.findViewById(com.mm.android.mobilecommon.R.id.tv_confirm).performClick();
        assertTrue("the cloud holds gear 3", AppStart.await(() -> {
            JSONObject held = cloud.held("noiseReduction", "CAM1/0");
            return held != null && "3".equals(held.optString("gear")) && "off".equals(held.optString("enable"));
        }));
        assertTrue("the gear row hides", AppStart.await(() -> !row.isShown()));
    }

    private static JSONObject network(String ssid, String auth) throws Exception {
        return new JSONObject().put("SSID", ssid).put("BSSID", ssid.toLowerCase()).put("auth", auth).put("intensity", 4).put("status", "");
    }

    /** A camera, as the Dart side hands the cloud's device list over. */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"WLAN,AudioEncodeControl\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
