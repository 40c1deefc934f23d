package com.zalletia.frame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prirodex.PageRouter;

import cloud.standin.CloudStandIn;

import com.mm.android.sassmodule.repo.SiteManager;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.frame.R;
import com.zalletia.frame.ui.base.FlutterUrlFragment;
import com.zalletia.frame.ui.care.DeviceSearchActivity;
import com.zalletia.frame.ui.hubalarm.HubAlarmContainerFragment;
import com.zalletia.frame.ui.main.MainHomeFragment;
import com.zalletia.frame.ui.site.SiteHomeFragment;
import com.zalletia.frame.ui.sub.FrameSubSimpleActivity;
import com.zalletia.frame.ui.sub.FrameSubWorkActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * After sign-in, the Dart side opens the native home page (the frame with its home tab), the
 * site, network and alarm-hub work pages (the frame's sub page with the page's fragment over a
 * bottom sheet of workbench tabs) and the device page (the sub page without the sheet). The
 * home page stores the sites that the cloud (its stand-in) lists; the site page opens one of them,
 * and its search opens the device search.
 */
@RunWith(RobolectricTestRunner.class)
public class FramePagesTest {

    @Test
    public void homeSiteNetworkAndAlarmHubPagesResumeWithTheirFragments() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            CloudStandIn.start().hold("site", "site1", new JSONObject().put("id", "site1").put("name", "Shop"));
            AppStart.signIn();
            MainActivity main = controller.get();
            top = controller;

            FrameActivity home = open(main, "MainHomePage", AppStart.params(), FrameActivity.class);
            Fragment container = home.getSupportFragmentManager().findFragmentById(android.R.id.content);
            Fragment homeTab = container.getChildFragmentManager().getFragments().get(0);
            assertTrue(homeTab instanceof MainHomeFragment);
            assertTrue(homeTab.isResumed());

            FrameSubWorkActivity network = open(main, "NetworkeHomePage", AppStart.params(), FrameSubWorkActivity.class);
            assertPage(network, "network_home", FlutterUrlFragment.class);
            assertEquals(FrameSubWorkActivity.Workbench.NETWORK, network.getCurWorkBench());

            FrameSubWorkActivity alarmHub = open(main, "AlarmHubHomePage", AppStart.params(), FrameSubWorkActivity.class);
            assertPage(alarmHub, "alarm_home", HubAlarmContainerFragment.class);
            assertEquals(FrameSubWorkActivity.Workbench.ALARM, alarmHub.getCurWorkBench());

            FrameSubSimpleActivity devices = open(main, "DeviceHomePage", AppStart.params(), FrameSubSimpleActivity.class);
            assertTrue(devices.getSupportFragmentManager().findFragmentByTag("device_home").isResumed());

            AppStart.await(() -> SiteManager.getInstance().getSiteById("site1") != null);
            FrameSubWorkActivity siteHome = open(main, "SiteDetail", AppStart.params("siteId", "site1"), FrameSubWorkActivity.class);
            assertPage(siteHome, "site_home", SiteHomeFragment.class);
            assertEquals("site1", SiteManager.getInstance().getCurrentSiteId());

            siteHome.findViewById(R.id.layout_search).performClick();
            Intent searchIntent = AppStart.nextStartedActivity();
            assertEquals(DeviceSearchActivity.class.getName(), searchIntent.getComponent().getClassName());
            try (ActivityController<DeviceSearchActivity> search = cover(Robolectric.buildActivity(DeviceSearchActivity.class, searchIntent))) {
                // A rotation, say: the restored search page is kept, not added a second time.
                search.recreate();
                AppStart.idle();
                assertTrue(search.get().getSupportFragmentManager().findFragmentByTag("device_search").isResumed());
                assertEquals(1, search.get().getSupportFragmentManager().getFragments().size());
            }
        } finally {
            CloudStandIn.stop();
        }
    }

    private static <T extends FragmentActivity> T open(MainActivity main, String page, java.util.Map<String, Object> params, Class<T> cls) {
        PageRouter.openPageByUrl(main, "ecloud://nativePage/" + page, params);
        Intent intent = AppStart.nextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = cover(Robolectric.buildActivity(cls, intent)).get();
        AppStart.idle();
        return activity;
    }

    /** The page that is on top. */
    private static ActivityController<?> top;

    /**
     * Opens the page over the one on top, as Android does: the top page pauses, the new one comes
     * up, then the covered page stops. (Pages left resumed would each lay out and resume their
     * fragments while another page is current.)
     */
    private static <T extends FragmentActivity> ActivityController<T> cover(ActivityController<T> page) {
        top.pause();
        page.setup();
        top.stop();
        top = page;
        return page;
    }

    private static void assertPage(FrameSubWorkActivity activity, String path, Class<? extends Fragment> fragment) {
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(path);
        assertTrue(fragment.isInstance(page));
        assertTrue(page.isResumed());
        // The workbench tabs sit in the bottom sheet under the page.
        assertTrue(activity.mBottomSheetBehavior.getState() > 0);
    }
}
