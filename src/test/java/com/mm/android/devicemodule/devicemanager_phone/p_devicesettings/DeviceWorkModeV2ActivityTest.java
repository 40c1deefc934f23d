package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager_phone.adapter.DeviceWorkModeAdapter;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.solarIpc.SolarWorkMode;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A solar camera's work mode page (/DeviceModule/activity/DeviceWorkModeV2Activity, opened by the
 * settings with the device): it lists the modes that the device offers in the page's own order,
 * leaves out those it doesn't know, and marks the device's current mode; a mode picked goes to the
 * SaaS provider, whose failure the page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceWorkModeV2ActivityTest {

    @Test
    public void theOfferedModesAreListedWithTheCurrentOneMarked() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            SolarWorkMode workMode = new SolarWorkMode();
            workMode.modes = Arrays.asList(SolarWorkMode.MODE_SCHEDULE, "99", SolarWorkMode.MODE_POWER_ON);
            workMode.mode = SolarWorkMode.MODE_SCHEDULE;
            DeviceEntity camera = new DeviceEntity();
            camera.setSN("SOLAR1");
            camera.setWorkMode(workMode);
            Device device = new Device();
            device.setIp("SOLAR1");
            device.setCloudDevice(camera);

            ARouter.getInstance().build("/DeviceModule/activity/DeviceWorkModeV2Activity")
                    .withSerializable("device", device).navigation(start.get());
            Intent started = AppStart.nextStartedActivity();
            DeviceWorkModeV2Activity page = Robolectric.buildActivity(DeviceWorkModeV2Activity.class, started).setup().get();
            AppStart.idle();

            RecyclerView rows = page.findViewById(R.id.device_work_mode_list);
            DeviceWorkModeAdapter adapter = (DeviceWorkModeAdapter) rows.getAdapter();
            assertEquals(2, adapter.getItemCount());
            assertEquals(SolarWorkMode.MODE_POWER_ON, adapter.getDatas().get(0).getWorkMode());
            assertEquals(SolarWorkMode.MODE_SCHEDULE, adapter.getDatas().get(1).getWorkMode());
            assertTrue(adapter.getDatas().get(1).getSelected());

            // picking another mode asks the cloud to set it; the request for it is not in the tree,
            // so the change fails and the current mode stays marked
            rows.measure(1080, 1920);
            rows.layout(0, 0, 1080, 1920);
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            AppStart.await(() -> ShadowToast.getLatestToast() != null);
            assertTrue(ShadowToast.getLatestToast() != null);
            assertTrue(adapter.getDatas().get(1).getSelected());
        }
    }
}
