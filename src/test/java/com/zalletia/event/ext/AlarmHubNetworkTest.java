package com.zalletia.event.ext;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.mm.android.care.ProviderManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.ralrevel.add_device.ui.add_type.SmbChooseAddTypeActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The alarm hub settings of the Dart side ask to set up a stored hub's network again (go_AlarmBoxSet,
 * route 102): the hub is taken from the stored alarm hubs (getArcDevices) and the other add flow
 * offers the way that the hub's settings name (soft AP).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmHubNetworkTest {

    private static final String SERIAL = "5B01234567";

    @Test
    public void aStoredHubGoesToTheNetworkSetupOfItsWay() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AppStart.signIn();
            // The cloud's device list as the Dart side hands it over, with one alarm hub; it is stored on a thread.
            AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos",
                    "[{\"deviceId\":\"" + SERIAL + "\",\"name\":\"Hub\",\"deviceCatalog\":\"ARC\",\"deviceModel\":\"ARC3408H\","
                            + "\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,\"channels\":[]}]"), null);
            DeviceDao dao = DeviceDao.getInstance(start.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
            AppStart.await(() -> !dao.getArcDeviceList().isEmpty());

            AppStart.callDart("common_flutter_plugin", "go_AlarmBoxSet", AppStart.params("routeType", 102, "deviceId", SERIAL,
                    "DeviceEntity", "{\"sn\":\"" + SERIAL + "\",\"deviceId\":\"" + SERIAL + "\",\"wifiConfigMode\":\"SoftAP\",\"deviceCatalog\":\"ARC\"}"), null);
            Intent next = AppStart.nextStartedActivity();
            assertEquals(SmbChooseAddTypeActivity.class.getName(), next.getComponent().getClassName());
            assertArrayEquals(new int[]{0}, next.getIntArrayExtra("addTypeArray"));
        }
    }
}
