package com.ralrevel.add_device.link;

import static com.ralrevel.add_device.link.HubLanStepsTest.HUB;
import static com.ralrevel.add_device.link.HubLanStepsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import cloud.standin.CloudStandIn;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.ralrevel.add_device.ui.ap.SmbAutoConnectWifiActivity;
import com.ralrevel.add_device.ui.guide.SmbInputWifiPwdActivity;
import com.ralrevel.add_device.ui.link.SmbLinkActivity;
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity;
import com.ralrevel.add_device.ui.view.CommonInput;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The alarm hub of HubLanStepsTest set up by the other flow's soft AP way: the home Wi-Fi's password,
 * the phone joins the hub's hotspot (named by its serial), the hub's password; the hub takes the
 * home Wi-Fi over the device SDK, the phone is back home, the hub joins the cloud, and the flow
 * binds it in the picked site and ends on its success page.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftApHubStepsTest {

    @Test
    public void theHubSetUpOverItsHotspotIsBoundAndEndsOnTheSuccessPage() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            HubLanStepsTest.toWay(screen, 0);
            SmbInputWifiPwdActivity wifiPassword = started(SmbInputWifiPwdActivity.class);
            ((CommonInput) wifiPassword.findViewById(R.id.e)).getInputEditText().setText("wifi-pass-1");
            wifiPassword.findViewById(R.id.k).performClick();
            started(SmbAutoConnectWifiActivity.class);

            // The phone joins the hub's hotspot when the system offers it; the hub is the gateway.
            Context app = RuntimeEnvironment.getApplication();
            ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            assertTrue(AddFlow.await(() -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty(), 10_000));
            AddFlow.joinWifi(HUB);
            DhcpInfo dhcp = new DhcpInfo();
            dhcp.gateway = 30 << 24 | 1 << 16 | 168 << 8 | 192;
            shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
            for (ConnectivityManager.NetworkCallback offer : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                offer.onAvailable(connectivity.getActiveNetwork());
            }
            HubLanStepsTest.givePassword(started(SmbLinkActivity.class));

            // The hub is on the home Wi-Fi now, the phone back on it, and the hub joins the cloud.
            AddFlow.joinWifi("HomeNet");
            CloudStandIn.start().hold("device", HUB, new JSONObject().put("deviceId", HUB).put("status", "online"));
            SmbLinkResultActivity result = started(SmbLinkResultActivity.class);
            assertEquals(0, result.getIntent().getIntExtra("addType", -1));
            assertTrue(result.getIntent().getParcelableExtra("linkResult") instanceof AddMode.SoundMode);
            assertEquals("S1", CloudStandIn.start().held("device", HUB).getString("siteId"));
        } finally {
            CloudStandIn.stop();
        }
    }
}
