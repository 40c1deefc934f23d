/*
 * Both tests start the app with stored devices, take the stored camera "CAM1" as a Device, give it
 * a channel list, route to WideDynamicSettingActivity through ARouter with that device as the
 * "device" extra, and then build the page by hand from the intent that
 * AppStart.nextStartedActivity captured. The navigation call only records the start; Robolectric
 * creates the activity, and AppStart.idle lets pending work finish before fragments or tabs are
 * checked. The second test reuses the same path through open and reads tab titles through title.
 * Each test holds the main activity controller in try-with-resources so it is closed when the test
 * ends.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources6.ResourceIds;
import resources6.StringRes2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The wide dynamic page of a stored camera, opened by its route as the settings screens open it. */
@RunWith(RobolectricTestRunner.class)
public class WideDynamicSettingActivityTest {

    @Test
    public void theWideDynamicPageShowsTheCamerasChannel() throws Exception {
        try (ActivityController<MainActivity> start = StoredDevices.start()) {
            Device device = DeviceDao.getCurrentUserInstance().getDeviceBySN("CAM1").toDevice();
            // The device's channel list is replaced by a mutable one holding only channel 0 of
            // "CAM1" from the channel DAO.
            device.setChannelList(new ArrayList<>(Collections.singletonList(
                    ChannelDao.getCurrentChannelDao().getChannelBySNAndNum("CAM1", 0).toChannel())));
            ARouter.getInstance().build("/DeviceModule/activity/WideDynamicSettingActivity")
                    .withSerializable("device", device).navigation(start.get());
            Intent started = AppStart.nextStartedActivity();
            // The route is checked to resolve to this class before the page is built from its
            // intent.
            assertEquals(WideDynamicSettingActivity.class.getName(), started.getComponent().getClassName());
            WideDynamicSettingActivity page = Robolectric.buildActivity(WideDynamicSettingActivity.class, started).setup().get();
            AppStart.idle();
            // A single WideDynamicSettingFragment among the page's fragments is enough to pass.
            assertTrue(page.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof WideDynamicSettingFragment));
        }
    }

    /**
     * A camera with a fixed channel and a PTZ one: the PTZ page sorts last and each tab is titled by
     * its own page's channel. A camera whose channels aren't known opens with no page.
     */
    @Test
    public void eachTabIsTitledByItsChannelAndNoChannelsOpenNoPage() throws Exception {
        try (ActivityController<MainActivity> start = StoredDevices.start()) {
            Device device = DeviceDao.getCurrentUserInstance().getDeviceBySN("CAM1").toDevice();
            // The same serial and number are looked up twice, so the two entities start with the
            // same data before they are changed.
            ChannelEntity ptz = ChannelDao.getCurrentChannelDao().getChannelBySNAndNum("CAM1", 0);
            ptz.setAbility("PTZ");
            ChannelEntity fixed = ChannelDao.getCurrentChannelDao().getChannelBySNAndNum("CAM1", 0);
            // Renumbered to 1, so the two channels differ by number and by the "PTZ" ability set
            // on the first one.
            fixed.setNum(1);
            // The PTZ channel is passed first, yet the asserts below expect it on tab 1, so the
            // page reorders rather than keeping list order.
            device.setChannelList(new ArrayList<>(Arrays.asList(ptz.toChannel(), fixed.toChannel())));
            WideDynamicSettingActivity page = open(start.get(), device);
            TabLayout tabs = page.getBinding().tabLayout;
            assertEquals(page.getString(StringRes2.str_device_management), title(tabs, 0));
            assertEquals(page.getString(StringRes2.str_ptz_items), title(tabs, 1));

            // The same device is sent again with an empty channel list, which opens a second page.
            device.setChannelList(new ArrayList<>());
            page = open(start.get(), device);
            assertTrue(page.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof WideDynamicSettingFragment));
        }
    }

    /**
     * Routes the device to the page, consumes the captured start intent, builds and sets up the
     * activity from it, and lets pending work finish before returning it.
     */
    private static WideDynamicSettingActivity open(MainActivity main, Device device) {
        ARouter.getInstance().build("/DeviceModule/activity/WideDynamicSettingActivity")
                .withSerializable("device", device).navigation(main);
        WideDynamicSettingActivity page = Robolectric.buildActivity(WideDynamicSettingActivity.class, AppStart.nextStartedActivity()).setup().get();
        AppStart.idle();
        return page;
    }

    private static String title(TabLayout tabs, int position) {
        // Reads the tab_title text inside the tab's custom view; this throws if the tab has no
        // custom view or the position has no tab.
        return ((TextView) tabs.getTabAt(position).getCustomView().findViewById(ResourceIds.tab_title)).getText().toString();
    }
}
