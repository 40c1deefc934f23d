package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceEditActivity2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceNameActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * Renaming a device from its settings screen: the header row opens the device edit screen, its name
 * row the name screen; an empty name is refused there, a new name saved reaches the cloud, the
 * device store holds it and the edit screen shows it. The stored camera carries platForm 2 as the
 * Dart side's device list hands it (test data): a device of that platform saves through the SaaS
 * service; a platform-0 one through the P2P cloud's component (CombineP2pCameraTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CombineRenameTest {

    @Test
    public void theHeaderRowRenamesTheDevice() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                cloud.hold("device", "CAM1", new JSONObject().put("deviceId", "CAM1").put("name", "Camera").put("siteId", "S1")
                        .put("deviceCatalog", "IPC").put("platForm", 2).put("channels", new JSONArray()
                                .put(new JSONObject().put("channelId", "0").put("channelName", "Front"))));
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
                String user = ProviderManager.getAccountCustomProvider().getUsername(3);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), user);
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");
                settings.findViewById(ResourceIds.top_bar_view).performClick();
                CloudDeviceEditActivity2 edit = Robolectric.buildActivity(CloudDeviceEditActivity2.class,
                        AppStart.nextStartedActivity()).setup().get();
                edit.findViewById(ResourceIds.nameLayout).performClick();
                Intent toName = AppStart.nextStartedActivity();
                CloudDeviceNameActivity name = Robolectric.buildActivity(CloudDeviceNameActivity.class, toName).setup().get();
                EditText nameEdit = name.findViewById(ResourceIds.device_name_edit);
                assertEquals("Camera", nameEdit.getText().toString());

                nameEdit.setText("");
                name.findViewById(ResourceIds.title_right).performClick();
                AppStart.idle();
                assertEquals(name.getString(StringRes2.device_name_empty_tip), ShadowToast.getTextOfLatestToast());

                nameEdit.setText("Porch");
                name.findViewById(ResourceIds.title_right).performClick();
                DeviceDao devices = DeviceDao.getInstance(controller.get(), user);
                assertTrue("the store holds the new name", AppStart.await(() -> "Porch".equals(devices.getDeviceBySN("CAM1").getDeviceName())));
                assertEquals("the cloud holds it", "Porch", cloud.held("device", "CAM1").getString("name"));
                assertTrue(AppStart.await(name::isFinishing));
                shadowOf(edit).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
                assertEquals("Porch", ((TextView) edit.findViewById(ResourceIds.deviceNameText)).getText().toString());
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /** A camera with one channel, as the Dart side hands the cloud's device list over. */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\",\"platForm\":2,"
            + "\"deviceModel\":\"IPC-HFW1230\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
