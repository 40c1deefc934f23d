package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceWifiConfigListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.ddns.DDNSConfigActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources6.ResourceIds;

/**
 * The settings screen's network rows, from the start: the DDNS row asks the cloud for the camera's
 * DDNS entries and opens the DDNS screen with them, where a changed domain is saved to the cloud;
 * the Wi-Fi row opens the list of the networks that the camera sees, where a tap links it to one.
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
                // the camera's Wi-Fi: linked to Home, and it sees an open network Guest
                cloud.hold("wifi", "CAM1", new JSONObject().put("enable", "true")
                        .put("infos", new JSONArray().put(network("Home", "WPA2")).put(network("Guest", "OPEN")))
                        .put("current", new JSONObject().put("linkEnable", true).put("SSID", "Home").put("intensity", 4)));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");

                ddnsIsSavedToTheCloud(cloud, settings);
                wifiLinksTheCameraToANetwork(cloud, settings);
            } finally {
                CloudStandIn.stop();
            }
        }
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

        list.performItemClick(null, 0, 0);
        assertTrue("the camera is linked to it", AppStart.await(() ->
                "Guest".equals(cloud.held("wifi", "CAM1").optJSONObject("current").optString("SSID"))));
        assertTrue("the list closes with the new network", AppStart.await(wifi::isFinishing));
        assertEquals(302, shadowOf(wifi).getResultCode());
    }

    private static JSONObject network(String ssid, String auth) throws Exception {
        return new JSONObject().put("SSID", ssid).put("BSSID", ssid.toLowerCase()).put("auth", auth).put("intensity", 4).put("status", "");
    }

    /** A camera, as the Dart side hands the cloud's device list over. */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"WLAN\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
