package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.company.NetSDK.StandInDevices;
import com.mm.android.devicemodule.CombineSettingsTest;
import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import resources6.ResourceIds;

/**
 * The solar page of the stored camera (known to the device SDK stand-in with a solar controller,
 * SCADA device type 19, and its energy today), from the settings' parameter row: the page lists the
 * controller; its detail page, on the statistics tab, charts the day's energy by the hour as the
 * camera holds it. A class of its own: the program starts once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class SolarPageTest {

    @Test
    public void theSolarPageListsTheControllerAndChartsItsEnergy() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        String midnight = String.format("%04d-%02d-%02dT00:00:00", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        StandInDevices.tell("szSerialNo=CAM1 szIP=192.168.1.30 szMac=aa:bb:cc:00:00:30 szDeviceType=IPC nPort=37777 byInitStatus=2 wVideoInputCh=1");
        StandInDevices.tellScadaDevice("CAM1", 19, "szDeviceID=SC1 szDeviceName=Roof emDevStatus=0", "szID=20125001 stuTime=" + midnight + " fMeasureVal=2.5");
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");
            assertTrue(settings.findViewById(ResourceIds.devicesetting_solar_work_mode_set).performClick());
            Intent page = AppStart.nextStartedActivity();
            assertEquals(SolarSystemActivity.class.getName(), page.getComponent().getClassName());
            SolarSystemActivity<?> solar = Robolectric.buildActivity(SolarSystemActivity.class, page).setup().get();
            ListView list = solar.findViewById(ResourceIds.lv_solar_items);
            assertTrue(AppStart.await(() -> list.getAdapter().getCount() == 1));
            assertEquals("Roof", ((SolarSystemItem) list.getAdapter().getItem(0)).getName());

            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            SolarSystemDetailActivity<?> detail = Robolectric.buildActivity(SolarSystemDetailActivity.class, AppStart.nextStartedActivity()).setup().get();
            assertTrue(AppStart.await(() -> "SC1".equals(((TextView) detail.findViewById(ResourceIds.ddt_solar_id)).getText().toString())));
            detail.findViewById(ResourceIds.tv_secondary_tab).performClick();
            assertTrue(AppStart.await(() -> detail.findViewById(ResourceIds.ll_chart).getVisibility() == View.VISIBLE));
            assertEquals("the energy of the hour after midnight", 2.5f, detail.primaryValues.get(0), 0f);
        }
    }
}
