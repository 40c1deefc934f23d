package com.zalletia.frame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import cloud.standin.CloudStandIn;

import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.open.opensdk.LCOpenSDK_Crypter;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.frame.ui.sub.FrameSubWorkActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Jobs that end at a host's stand-in, each from the start. The Dart side's seal of a device's
 * password (common_flutter_plugin's dcloud_helper_encrypt) answers a seal that the open SDK opens
 * back for that device. The site page lists the site's devices, an online one among them (the
 * cloud holds a device's status as the online checks read it), and its banner counts the one that
 * is upgrading.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInHostJobsTest {

    @Test
    public void theSealAndTheSitePageAnswerFromWhatTheyAreGiven() throws Exception {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                cloud.hold("site", "S1", new JSONObject().put("id", "S1").put("name", "Shop").put("recentOperatedSite", true));
                cloud.hold("device", "SN1", new JSONObject().put("deviceId", "SN1").put("name", "Door cam").put("siteId", "S1")
                        .put("deviceCatalog", "IPC").put("status", "online"));
                cloud.hold("device", "SN2", new JSONObject().put("deviceId", "SN2").put("name", "Yard cam").put("siteId", "S1")
                        .put("deviceCatalog", "IPC").put("status", "offline"));
                cloud.hold("upgrade", "SN2", new JSONObject().put("status", "upgrading").put("percent", "40"));
                AppStart.signIn();

                seal();
                sitePage(app.get());
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    private static void seal() {
        AppStart.Answer answer = new AppStart.Answer();
        AppStart.callDart("common_flutter_plugin", "dcloud_helper_encrypt", AppStart.params("content", "Admin123", "sn", "SN1"), answer);
        String sealed = (String) ((Map<?, ?>) answer.value).get("encryptStr");
        assertTrue("a seal, not the password", !sealed.isEmpty() && !sealed.contains("Admin123"));
        byte[] open = new byte[1024];
        int[] length = new int[1];
        assertTrue(LCOpenSDK_Crypter.decryptDeviceInfo(sealed, "SN1", ClientEnvironment.getAppSecret(), open, length));
        assertEquals("Admin123", new String(open, 0, length[0], StandardCharsets.UTF_8));
    }

    private static void sitePage(MainActivity main) throws Exception {
        FrameSubWorkActivity page = SitePage.open(main, "S1");
        assertTrue("the site's devices are listed", SitePage.until(() -> SitePage.listed(page).contains("Door cam")));
        assertTrue(SitePage.until(() -> {
            SitePage.devices(page).scrollToPosition(1);
            return SitePage.listed(page).contains("Yard cam");
        }));
        View banner = page.findViewById(com.zalletia.R.id.ll_upgrade);
        assertNotNull(banner);
        String upgrading = page.getString(com.zalletia.R.string.Device_Number_Upgrade, 1);
        TextView count = banner.findViewById(com.zalletia.R.id.tv_upgrade_num);
        assertTrue("one device is upgrading", SitePage.until(() -> banner.getVisibility() == View.VISIBLE
                && upgrading.contentEquals(count.getText())));
    }
}
