/*
 * Builds a solar camera whose only mode is AOV, with timed wake-up set, and routes it to the work
 * mode list. It then opens the list row's sub-setting, which starts the event work mode page. Each
 * page is built with Robolectric from AppStart.nextStartedActivity, because navigation here only
 * records the start intent. The checks cover the wake-up switch and its two interval rows, and
 * then show that a switch tap brings a toast while the switch stays on.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.R;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.common.ViewIds;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A solar camera in event mode: the work mode page's sub-setting opens the event work mode page
 * (/DeviceModule/activity/EventWorkModeSettingActivity), which shows the device's timed wake-up
 * (on, every 60 minutes by day and 30 by night); switching it off goes to the SaaS provider, whose
 * failure the page shows while the switch stays as the device has it.
 */
@RunWith(RobolectricTestRunner.class)
public class EventWorkModeSettingActivityTest {

    @Test
    public void theTimedWakeupShowsAndAChangeGoesToTheCloud() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            SolarWorkMode workMode = new SolarWorkMode();
            // With one offered mode that is also the current one, the list has a single row at
            // position 0, whose sub-setting is clicked below.
            workMode.modes = Collections.singletonList(SolarWorkMode.MODE_AOV);
            workMode.mode = SolarWorkMode.MODE_AOV;
            workMode.timedWakeup = new SolarWorkMode.TimedWakeup();
            workMode.timedWakeup.enable = true;
            workMode.timedWakeup.mode = SolarWorkMode.TimedWakeup.TIME_INTERVAL_MODE;
            // The intervals are in seconds: 3600 / 60 gives the "60min" by day and 1800 / 60 the
            // "30min" by night asserted below.
            workMode.timedWakeup.dayInterval = 3600;
            workMode.timedWakeup.nightInterval = 1800;
            DeviceEntity camera = new DeviceEntity();
            camera.setSN("SOLAR2");
            camera.setWorkMode(workMode);
            Device device = new Device();
            device.setIp("SOLAR2");
            device.setCloudDevice(camera);

            // Goes through the work mode list rather than the event page, so the sub-setting click
            // is what starts the event page.
            ARouter.getInstance().build("/DeviceModule/activity/DeviceWorkModeV2Activity")
                    .withSerializable("device", device).navigation(start.get());
            DeviceWorkModeV2Activity modes = Robolectric.buildActivity(DeviceWorkModeV2Activity.class,
                    AppStart.nextStartedActivity()).setup().get();
            AppStart.idle();
            RecyclerView rows = modes.findViewById(R.id.device_work_mode_list);
            // Until it is measured and laid out, the RecyclerView binds no rows, and
            // findViewHolderForAdapterPosition would return null.
            rows.measure(1080, 1920);
            rows.layout(0, 0, 1080, 1920);
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.work_mode_sub_setting_ll).performClick();

            Intent started = AppStart.nextStartedActivity();
            // A missing start intent fails here, not later inside buildActivity.
            assertNotNull(started);
            EventWorkModeSettingActivity page =
                    Robolectric.buildActivity(EventWorkModeSettingActivity.class, started).setup().get();
            // Lets the page's posted work run before its views are read.
            AppStart.idle();
            CommonItemView wakeup = page.findViewById(R.id.fourth_item);
            CommonItemView byDay = page.findViewById(R.id.second_item);
            CommonItemView byNight = page.findViewById(R.id.third_item);
            assertTrue(wakeup.getSwitchOpen());
            assertEquals(View.VISIBLE, byDay.getVisibility());
            assertEquals("60min", byDay.getRightContent());
            assertEquals("30min", byNight.getRightContent());

            // A tap on the switch image asks the cloud to turn wake-up off. The toast shows that
            // this failed, and the switch stays open.
            wakeup.findViewById(ViewIds.SWITCH_IV).performClick();
            AppStart.await(() -> ShadowToast.getLatestToast() != null);
            assertNotNull(ShadowToast.getLatestToast());
            assertTrue(wakeup.getSwitchOpen());
        }
    }
}
