package com.zalletia.frame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.entity.cloud.SiteEntity;
import com.mm.android.sassmodule.repo.SiteManager;
import com.talberel.android.localfile.LocalFileHelper;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The sign-in as the Dart side reports it, against the cloud: the user's session token (for the open SDK), the account's sites and a site's
 * devices, as the cloud holds them, reach the site store (home page) and the device store (site page); the media folders are the user's.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

    @Test
    public void signInSyncsTheAccountsSitesAndDevicesIntoTheStores() throws Exception {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                cloud.hold("site", "S1", new JSONObject().put("id", "S1").put("name", "Shop").put("recentOperatedSite", true));
                cloud.hold("device", "SN1", new JSONObject().put("deviceId", "SN1").put("name", "Porch")
                        .put("siteId", "S1").put("deviceCatalog", "IPC").put("channels", new JSONArray()
                                .put(new JSONObject().put("channelId", "0").put("channelName", "Gate"))));
                AppStart.signIn();
                SitePage.open(app.get(), "S1");

                String token = cloud.held("user").get(0).getString("token");
                assertTrue(SitePage.until(() -> token.equals(ProviderManager.getAccountProvider().getUserInfo().getOpenUserToken())));
                assertTrue(LocalFileHelper.Companion.getInstance().getPhotoInfo(0, 40).isEmpty());

                SiteEntity site = SiteManager.getInstance().getSiteById("S1");
                assertNotNull(site);
                assertEquals("Shop", site.getSiteName());
                assertTrue(SitePage.until(() -> SitePage.deviceStore().getDeviceBySN("SN1") != null));
                assertEquals("Porch", SitePage.deviceStore().getDeviceBySN("SN1").getDeviceName());
            } finally {
                CloudStandIn.stop();
            }
        }
    }
}
