package com.mm.android.deviceaddphone.p_onlinesearch;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.RECORDER;
import static com.mm.android.deviceaddphone.AddFlow.settle;
import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import app.session.DeviceRepository;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceDetailFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The add menu's LAN search (add way 102): the devices on the phone's network, and the one picked. */
@RunWith(RobolectricTestRunner.class)
public class LanSearchTest {

    /** The LAN search as the device list's add menu opens it (add way 102), on the phone's Wi-Fi. */
    public static ActivityController<AddDeviceActivity> lanSearch(ActivityController<MainActivity> start) {
        AddFlow.joinWifi("HomeNet");
        ARouter.getInstance().build("/deviceaddmodule/activity/AddDeviceActivity").withInt("addWay", 102).navigation(start.get());
        return AddFlow.open(AppStart.nextStartedActivity());
    }

    @Test
    public void theDevicesOnTheNetworkAreListedAndThePickedOneGoesOnToItsDetails() {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = lanSearch(start)) {
            AddDeviceActivity activity = screen.get();
            settle(6000);

            ListView list = view(activity, R.id.search_list);
            List<String> serials = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) serials.add(((DeviceSearchInfo) list.getAdapter().getItem(i)).getSn());
            assertTrue(serials.contains(CAMERA) && serials.contains(RECORDER) && serials.size() == 2);

            list.performItemClick(null, serials.indexOf(RECORDER), 0);
            // The site is picked on the Dart side's site page, which hands it back with the request code.
            AddFlow.pickSite("0");
            settle(500);
            assertTrue(step(activity) instanceof DeviceDetailFragment);
            assertEquals(RECORDER, DeviceRepository.getAddDeviceInfo().getSn());
            assertEquals("192.168.1.21", DeviceRepository.getAddDeviceInfo().getIp());
        }
    }
}
