package com.zalletia.frame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cloud.standin.CloudStandIn;

import com.talberel.ecloud.fnativelib.ExBoostFlutterActivity;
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
 * A door station on the site page: its talk entry, for a device that the account holds no
 * permission for (the cloud's permission list for it is empty), sends the user to apply for the
 * permission.
 */
@RunWith(RobolectricTestRunner.class)
public class VtoOperationTest {

    @Test
    public void talkingToADoorStationWithoutPermissionOpensThePermissionApplication() throws Exception {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                String talk = RuntimeEnvironment.getApplication().getString(R.string.web_cos_video_opt_talk);
                cloud.hold("site", "S1", new JSONObject().put("id", "S1").put("name", "Shop").put("recentOperatedSite", true));
                cloud.hold("device", "VTO1", new JSONObject().put("deviceId", "VTO1").put("name", "Gate")
                        .put("siteId", "S1").put("deviceCatalog", "VTO").put("status", "online"));
                AppStart.signIn();
                FrameSubWorkActivity page = SitePage.open(app.get(), "S1");
                assertTrue(SitePage.until(() -> SitePage.listed(page).contains("Gate")));

                SitePage.choose(page, "Gate", talk);

                Intent[] started = new Intent[1];
                assertTrue(SitePage.until(() -> {
                    Intent next = shadowOf(page).getNextStartedActivity();
                    if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    if (next != null && ExBoostFlutterActivity.class.getName().equals(next.getComponent().getClassName())) started[0] = next;
                    return started[0] != null;
                }));
                assertEquals("ecloud://flutterPage/ApplyDevicePermissionPage", started[0].getStringExtra("url"));
            } finally {
                CloudStandIn.stop();
            }
        }
    }
}
