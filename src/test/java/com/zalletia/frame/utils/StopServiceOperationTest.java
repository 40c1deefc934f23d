package com.zalletia.frame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cloud.standin.CloudStandIn;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;
import com.zalletia.frame.ui.sub.FrameSubWorkActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * Deleting a device: on the site page, a device in the account's care ("stop service") is unbound
 * from the account in the cloud after the user confirms, and the site's list, reloaded, no longer
 * shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class StopServiceOperationTest {

    @Test
    public void stoppingServiceUnbindsTheDeviceInTheCloudAndTheListDropsIt() throws Exception {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                cloud.hold("site", "S1", new JSONObject().put("id", "S1").put("name", "Shop").put("recentOperatedSite", true));
                for (String sn : new String[]{"SN1", "SN2"}) {
                    cloud.hold("device", sn, new JSONObject().put("deviceId", sn).put("name", "Cam " + sn)
                            .put("siteId", "S1").put("deviceCatalog", "IPC").put("operationStatus", 1).put("hasArcPermission", 1));
                }
                // a company account, in care of its customers' devices
                AppStart.signIn("companyIdentifyStatus", "3");
                FrameSubWorkActivity page = SitePage.open(app.get(), "S1");
                assertTrue(SitePage.until(() -> SitePage.listed(page).contains("Cam SN1")));
                int listed = SitePage.devices(page).getAdapter().getItemCount();
                assertTrue(SitePage.until(() -> SitePage.deviceStore().getDeviceBySN("SN1") != null));

                SitePage.choose(page, "Cam SN1", RuntimeEnvironment.getApplication().getString(R.string.Device_Stop_Service));
                SitePage.confirm(R.id.common_alertdialog_confirm);

                assertTrue(SitePage.until(() -> cloud.held("device", "SN1") == null));
                assertTrue(SitePage.until(() -> !SitePage.listed(page).contains("Cam SN1")));
                assertEquals("Cam SN2", SitePage.listed(page).get(0));
                assertEquals(listed - 1, SitePage.devices(page).getAdapter().getItemCount());
                assertEquals(1, cloud.held("device").size());
            } finally {
                CloudStandIn.stop();
            }
        }
    }
}
