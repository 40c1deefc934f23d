package com.mm.android.devicemodule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import resources6.ResourceIds;

/**
 * Deleting a device from its settings screen: the delete row asks (a cancel keeps the device's pin
 * on top of the list), and on the user's confirm the
 * presenter unbinds the device in the cloud (UnBindDeviceTask, the SaaS provider's unbind); the
 * cloud drops it and the device's and its channels' rows leave the stores.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineDeleteTest {

    @Test
    public void theDeleteRowUnbindsTheDeviceAndTheStoresDropIt() throws Exception {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                // Held so that its removal can be seen: without this entry, the wait below for
                // held to return null would pass at once.
                cloud.hold("device", "CAM1", new JSONObject().put("deviceId", "CAM1").put("name", "Camera").put("siteId", "S1"));
                String user = ProviderManager.getAccountCustomProvider().getUsername(3);
                DeviceDao devices = DeviceDao.getInstance(controller.get(), user);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), user);
                // Proves that CAM1's channel row exists before the delete, so the later null check
                // shows a removal.
                assertNotNull(channels.getChannelBySNAndNum("CAM1", 0));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");

                // the camera is pinned to the top of the list; a cancelled delete keeps it there
                Device pinned = new Device();
                // The pin is matched by its ip field, which carries the serial here; the checks
                // below compare getIp with CAM1.
                pinned.setIp("CAM1");
                DeviceManager.instance().insertAllToTopDevice(Collections.singletonList(pinned), user);
                // Each deleteDialog call taps the row again, so the confirm below acts on a second
                // dialog.
                deleteDialog(settings).findViewById(R.id.common_alertdialog_cancel).performClick();
                assertTrue("a cancelled delete keeps the pin", DeviceManager.instance().getAllTopDevice().stream().anyMatch(d -> "CAM1".equals(d.getIp())));

                deleteDialog(settings).findViewById(R.id.common_alertdialog_confirm).performClick();

                assertTrue("the cloud drops the device", AppStart.await(() -> cloud.held("device", "CAM1") == null));
                // Checked without a wait, once the cloud drop above has been seen.
                assertTrue("the pin goes", DeviceManager.instance().getAllTopDevice().isEmpty());
                assertTrue("the device's row goes", AppStart.await(() -> devices.getDeviceBySN("CAM1") == null));
                assertNull("its channel's row goes", channels.getChannelBySNAndNum("CAM1", 0));
                // NVR1's row staying shows that the delete touched only CAM1.
                assertNotNull("the other devices stay", devices.getDeviceBySN("NVR1"));
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    private static Dialog deleteDialog(DeviceFunctionCombineActivity settings) {
        settings.findViewById(ResourceIds.rl_delete).performClick();
        AppStart.idle();
        // getShownDialogs also lists dialogs shown earlier in the test; the isShowing filter skips
        // the ones that are no longer open.
        Dialog confirm = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CommonAlertDialogWithTitle && d.isShowing()).findFirst().orElse(null);
        assertNotNull("the delete asks first", confirm);
        return confirm;
    }
}
