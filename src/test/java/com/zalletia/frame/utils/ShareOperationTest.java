package com.zalletia.frame.utils;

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

import java.util.List;

/**
 * Sharing a device: on the site page, a device lent to another account is taken back after the user
 * confirms; the cloud ends the share, and the reloaded list shows the device as no longer lent (its
 * popup offers no cancelling any more).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareOperationTest {

    @Test
    public void cancellingALendingEndsTheShareInTheCloudAndTheListFollows() throws Exception {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                String cancel = RuntimeEnvironment.getApplication().getString(R.string.Device_Cancle_Lending_Application);
                cloud.hold("site", "S1", new JSONObject().put("id", "S1").put("name", "Shop").put("recentOperatedSite", true));
                cloud.hold("device", "SN1", new JSONObject().put("deviceId", "SN1").put("name", "Porch")
                        .put("siteId", "S1").put("deviceCatalog", "IPC").put("sharingStatus", 1).put("ownerName", "Ann"));
                cloud.hold("share", "SN1", new JSONObject().put("deviceId", "SN1").put("account", "ann@example.com"));
                AppStart.signIn();
                FrameSubWorkActivity page = SitePage.open(app.get(), "S1");
                assertTrue(SitePage.until(() -> SitePage.listed(page).contains("Porch")));

                SitePage.choose(page, "Porch", cancel);
                SitePage.confirm(R.id.btn_pos);

                assertTrue(SitePage.until(() -> cloud.held("share").isEmpty()));
                // the list is asked for again after the cancelling
                assertTrue(SitePage.until(() -> {
                    List<String> sent = cloud.requests();
                    int cancelled = sent.lastIndexOf("/gateway/device/shareDevice/v1/cancelLendDeviceReverse");
                    return sent.subList(cancelled + 1, sent.size()).stream().anyMatch(p -> p.endsWith("getOpsSiteDevicePage"));
                }));
                // the reloaded list's device offers no cancelling any more
                assertTrue(SitePage.until(() -> {
                    if (!SitePage.listed(page).contains("Porch")) return false;
                    SitePage.more(page, "Porch");
                    return !SitePage.popupEntries().contains(cancel);
                }));
            } finally {
                CloudStandIn.stop();
            }
        }
    }
}
