package com.mm.android.deviceaddphone.p_onlinesearch;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.RECORDER;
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

    /** The serials that the search list shows. */
    public static List<String> found(ListView list) {
        List<String> serials = new ArrayList<>();
        if (list.getAdapter() == null) return serials;
        for (int i = 0; i < list.getAdapter().getCount(); i++) serials.add(((DeviceSearchInfo) list.getAdapter().getItem(i)).getSn());
        return serials;
    }

    @Test
    public void theDevicesOnTheNetworkAreListedAndThePickedOneGoesOnToItsDetails() {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = lanSearch(start)) {
            AddDeviceActivity activity = screen.get();
            ListView list = view(activity, R.id.search_list);
            assertTrue(AddFlow.await(() -> found(list).contains(CAMERA) && found(list).contains(RECORDER), 6000));
            List<String> serials = found(list);
            assertEquals(2, serials.size());

            list.performItemClick(null, serials.indexOf(RECORDER), 0);
            // The site is picked on the Dart side's site page, which hands it back with the request code.
            AddFlow.pickSite("0");
            assertTrue(AddFlow.awaitStep(activity, DeviceDetailFragment.class, 2000) instanceof DeviceDetailFragment);
            assertEquals(RECORDER, DeviceRepository.getAddDeviceInfo().getSn());
            assertEquals("192.168.1.21", DeviceRepository.getAddDeviceInfo().getIp());
        }
    }
}
