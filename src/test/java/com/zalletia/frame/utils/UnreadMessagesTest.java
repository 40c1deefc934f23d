package com.zalletia.frame.utils;

import static org.junit.Assert.assertTrue;

import android.view.View;

import app.prirodex.PageRouter;

import cloud.standin.CloudStandIn;

import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;
import com.zalletia.frame.ui.sub.FrameSubSimpleActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Messages and alarms: the device page's title asks the cloud for the account's unread messages as
 * it loads the site, and shows the unread badge only while the cloud holds an unread alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadMessagesTest {

    @Test
    public void theDevicePagesBadgeShowsWhileTheCloudHoldsAnUnreadAlarm() throws Exception {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                cloud.hold("site", "S1", new JSONObject().put("id", "S1").put("name", "Shop").put("recentOperatedSite", true));
                AppStart.signIn();
                SitePage.open(app.get(), "S1");

                View none = devicePage(app.get()).findViewById(R.id.badge);
                assertTrue(SitePage.until(() -> cloud.requests().contains("/gateway/messagecenter/message/getAllMessage/v3")));
                assertTrue(SitePage.until(() -> none.getVisibility() == View.GONE));

                cloud.hold("message", "M1", new JSONObject().put("messageType", "alarm").put("read", false));
                View unread = devicePage(app.get()).findViewById(R.id.badge);
                assertTrue(SitePage.until(() -> unread.getVisibility() == View.VISIBLE));
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    private static FrameSubSimpleActivity devicePage(MainActivity main) {
        PageRouter.openPageByUrl(main, "ecloud://nativePage/DeviceHomePage", AppStart.params("siteId", "S1"));
        return Robolectric.buildActivity(FrameSubSimpleActivity.class, AppStart.nextStartedActivity()).setup().get();
    }
}
