package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import cloud.standin.CloudStandIn;

import com.company.NetSDK.StandInDevices;
import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceEditActivity2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceModifyPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceNameActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.easy4IpApi.Easy4IpComponentApi;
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
 * A camera that the cloud lists with platform 0 (the P2P cloud's, the default when the list leaves
 * the platform out), from its settings screen's header row and the device edit screen: the name
 * screen refuses an empty name, and a new name goes through the P2P cloud component to the cloud,
 * which holds it, and into the device store; the password screen refuses a confirmation that
 * differs, and a new password is set on the device and stored sealed with the account password.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineP2pCloudTest {

    @Test
    public void theP2pCameraIsRenamedAndItsPasswordChanged() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                StandInDevices.tell("szSerialNo=CAM1 szIP=192.168.1.50 szMac=aa:bb:cc:00:00:50 szDeviceType=IPC nPort=37777 byInitStatus=2 wVideoInputCh=1");
                cloud.hold("device", "CAM1", new JSONObject().put("deviceId", "CAM1").put("name", "Camera").put("siteId", "S1")
                        .put("deviceCatalog", "IPC").put("channels", new JSONArray()
                                .put(new JSONObject().put("channelId", "0").put("channelName", "Front"))));
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
                String user = ProviderManager.getAccountCustomProvider().getUsername(3);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), user);
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null));
                DeviceDao devices = DeviceDao.getInstance(controller.get(), user);

                rename(controller.get(), cloud, devices);
                changePassword(controller.get(), devices);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    private static CloudDeviceEditActivity2 editScreen(MainActivity main) throws Exception {
        DeviceFunctionCombineActivity settings = CombineSettingsTest.open(main, "CAM1");
        settings.findViewById(ResourceIds.top_bar_view).performClick();
        return Robolectric.buildActivity(CloudDeviceEditActivity2.class, AppStart.nextStartedActivity()).setup().get();
    }

    private static void rename(MainActivity main, CloudStandIn cloud, DeviceDao devices) throws Exception {
        CloudDeviceEditActivity2 edit = editScreen(main);
        edit.findViewById(ResourceIds.nameLayout).performClick();
        Intent toName = AppStart.nextStartedActivity();
        CloudDeviceNameActivity name = Robolectric.buildActivity(CloudDeviceNameActivity.class, toName).setup().get();
        EditText nameEdit = name.findViewById(ResourceIds.device_name_edit);

        nameEdit.setText("");
        name.findViewById(ResourceIds.title_right).performClick();
        AppStart.idle();
        assertEquals(name.getString(StringRes2.device_name_empty_tip), ShadowToast.getTextOfLatestToast());

        nameEdit.setText("Porch");
        name.findViewById(ResourceIds.title_right).performClick();
        assertTrue("the store holds the new name", AppStart.await(() -> "Porch".equals(devices.getDeviceBySN("CAM1").getDeviceName())));
        assertEquals("the cloud holds it", "Porch", cloud.held("device", "CAM1").getString("name"));
        assertTrue(cloud.requests().contains("/gateway/dcloud-device/action/modifyDeviceName"));
        assertTrue(AppStart.await(name::isFinishing));
    }

    private static void changePassword(MainActivity main, DeviceDao devices) throws Exception {
        CloudDeviceEditActivity2 edit = editScreen(main);
        edit.findViewById(ResourceIds.defenceLayout).performClick();
        CloudDeviceModifyPwdActivity password = Robolectric.buildActivity(CloudDeviceModifyPwdActivity.class,
                AppStart.nextStartedActivity()).setup().get();
        EditText old = password.findViewById(ResourceIds.old_pwd_edit);
        EditText fresh = password.findViewById(ResourceIds.new_pwd_edit);
        EditText confirm = password.findViewById(ResourceIds.confirm_pwd_edit);

        old.setText("Harbour2026");
        fresh.setText("Lantern#2027");
        confirm.setText("Lantern#2028");
        password.findViewById(ResourceIds.title_right).performClick();
        AppStart.idle();
        assertEquals(password.getString(StringRes2.pwd_mismatch_tip), ShadowToast.getTextOfLatestToast());

        confirm.setText("Lantern#2027");
        password.findViewById(ResourceIds.title_right).performClick();
        String done = password.getString(StringRes2.modify_pwd_success);
        assertTrue(AppStart.await(() -> done.equals(ShadowToast.getTextOfLatestToast())));
        String loginPassword = com.mm.android.unifiedapimodule.ProviderManager.getAccountProvider().getLoginPassword();
        assertEquals("the store holds it sealed", "Lantern#2027",
                Easy4IpComponentApi.getInstance().decryptPassword(loginPassword, devices.getDeviceBySN("CAM1").getPassWord()));
    }

    /** A camera with one channel, as the Dart side hands the cloud's device list over: no platform given (0). */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
