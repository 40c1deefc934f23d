/*
 * Starts the app, routes to the bell association page for device "8B0DOOR001" on channel 0 with
 * the from-add-module flag set, and builds that page from the captured start intent. A tap on its
 * second row must start AboutDBConfigActivity, which is then built and checked by its centered
 * title text.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.bell;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralrevel.device_set.ui.activity.ring.AssociateBellActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources4.ViewIds;
import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * A doorbell's bell page (opened by the add flow's "connect bell" step) opens its linked door
 * stations page, the devicemodule screen at /DeviceModule/activity/AboutDBConfigActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutDBConfigActivityTest {

    @Test
    public void theBellPageOpensTheLinkedDoorStations() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            // from_add_module is set to true as the add flow's step passes it.
            ARouter.getInstance().build("/device_set/ring/associateBell")
                    .withString("deviceId", "8B0DOOR001").withInt("channelNum", 0)
                    .withBoolean("from_add_module", true).navigation(start.get());
            Intent bellIntent = AppStart.nextStartedActivity();
            // The page is built from the intent that the route recorded, since navigation alone
            // does not create it.
            AssociateBellActivity bell = Robolectric.buildActivity(AssociateBellActivity.class, bellIntent).setup().get();

            bell.findViewById(ViewIds.secondItem).performClick(); // the linked door stations row
            Intent started = AppStart.nextStartedActivity();
            // The started intent must target AboutDBConfigActivity before the page is built from
            // it.
            assertEquals(AboutDBConfigActivity.class.getName(), started.getComponent().getClassName());
            AboutDBConfigActivity about = Robolectric.buildActivity(AboutDBConfigActivity.class, started).setup().get();
            TextView title = about.findViewById(ResourceIds.title_center);
            // The title comes from the page's own string resource, so the check holds in any
            // locale.
            assertEquals(about.getString(StringRes2.about_db_config_title), title.getText().toString());
        }
    }
}
