/*
 * Runs three flows in a fixed order on one signed-in session and one cloud: the rename, the
 * password change, then the ring recording, each opening CAM1's settings screen again from the
 * main activity. The LAN device and the cloud's device record are set up before the sign-in, and
 * the Dart device list is pushed after it; nothing runs until the channel store holds CAM1 channel
 * 0. Each next screen is built by hand from the intent that the previous click started, since
 * Robolectric only records started activities. The assertions read the cloud's held records and
 * request log, the device store and the latest toast.
 */
package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import cloud.standin.CloudStandIn;

import com.company.NetSDK.StandInDevices;
import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.SirenAndWhiteLightActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingRecordActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.alarmsound.CustomRingRecordFragmentV2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceEditActivity2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceModifyPwdActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceNameActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import resources.ViewIds;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * A camera that the cloud lists with platform 0 (the P2P cloud's, the default when the list leaves
 * the platform out), from its settings screen. From the header row's device edit screen: the name
 * screen refuses an empty name, and a new name goes through the P2P cloud component to the cloud,
 * which holds it, and into the device store; the password screen refuses a confirmation that
 * differs, and a new password is set on the device and stored sealed with the account password.
 * From the sound and light row (the siren, on in the cloud): the ring list's add records a ring from
 * the microphone while the record area is held, the save uploads it to the cloud's file store, an
 * empty ring name is refused, and the named ring is added to the device's rings, which the list
 * then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineP2pCameraTest {

    @Test
    public void theP2pCameraIsRenamedItsPasswordChangedAndARingRecorded() throws Exception {
        // The inner finally stops the cloud before this block closes the controller, so the cloud
        // is stopped even when an assertion fails.
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                // Tells the LAN side about CAM1 with one video input channel; the fields are
                // key=value pairs separated by spaces.
                StandInDevices.tell("szSerialNo=CAM1 szIP=192.168.1.50 szMac=aa:bb:cc:00:00:50 szDeviceType=IPC nPort=37777 byInitStatus=2 wVideoInputCh=1");
                // The device record with its single channel 0 is held under CAM1, the same key
                // that the rename later reads the new name from.
                cloud.hold("device", "CAM1", new JSONObject().put("deviceId", "CAM1").put("name", "Camera").put("siteId", "S1")
                        .put("deviceCatalog", "IPC").put("channels", new JSONArray()
                                .put(new JSONObject().put("channelId", "0").put("channelName", "Front"))));
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
                // The same user name opens both the channel store and the device store below.
                String user = ProviderManager.getAccountCustomProvider().getUsername(3);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), user);
                // Waits until the pushed Dart list has reached the channel store as CAM1 channel
                // 0.
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null));
                DeviceDao devices = DeviceDao.getInstance(controller.get(), user);

                // The flows share the cloud and the stores, so the password change and the ring
                // recording run on the camera as the rename has left it.
                rename(controller.get(), cloud, devices);
                changePassword(controller.get(), devices);
                recordRing(controller.get(), cloud);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /**
     * Each call builds a new settings screen, clicks its top bar and builds the edit screen from
     * the intent that the click started.
     */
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

        // The empty name is tried first; idle runs the queued work so the refusal is the latest
        // toast before the valid name is typed.
        nameEdit.setText("");
        name.findViewById(ResourceIds.title_right).performClick();
        AppStart.idle();
        assertEquals(name.getString(StringRes2.device_name_empty_tip), ShadowToast.getTextOfLatestToast());

        nameEdit.setText("Porch");
        name.findViewById(ResourceIds.title_right).performClick();
        // The store is polled until it shows Porch; after that, the cloud record and its request
        // log are checked without waiting.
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

        // The new password and its confirmation differ in one character, so this first save must
        // end at the mismatch toast.
        old.setText("Harbour2026");
        fresh.setText("Lantern#2027");
        confirm.setText("Lantern#2028");
        password.findViewById(ResourceIds.title_right).performClick();
        AppStart.idle();
        assertEquals(password.getString(StringRes2.pwd_mismatch_tip), ShadowToast.getTextOfLatestToast());

        // Once the confirmation matches the new password, the save must reach the success toast.
        confirm.setText("Lantern#2027");
        password.findViewById(ResourceIds.title_right).performClick();
        String done = password.getString(StringRes2.modify_pwd_success);
        assertTrue(AppStart.await(() -> done.equals(ShadowToast.getTextOfLatestToast())));
        // The stored device password is not compared as plain text: it is opened with the
        // account's login password through the P2P component, and only the opened value must equal
        // the new password.
        String loginPassword = com.mm.android.unifiedapimodule.ProviderManager.getAccountProvider().getLoginPassword();
        assertEquals("the store holds it sealed", "Lantern#2027",
                Easy4IpComponentApi.getInstance().decryptPassword(loginPassword, devices.getDeviceBySN("CAM1").getPassWord()));
    }

    /** The microphone: 20 ms of a tone per read while someone speaks, else silence that brings no data. */
    private static volatile boolean speaking;

    private static void recordRing(MainActivity main, CloudStandIn cloud) throws Exception {
        // The linked alarm ability is held on for channel 0, and the ring list starts with one
        // ring at index 0, so the list begins at one row and a new ring lands at index 1.
        cloud.hold("ability", "CAM1/0", new JSONObject().put("linkDevAlarm", "on"));
        cloud.hold("ringtone", "CAM1/device", new JSONObject().put("ringIndex", 0).put("list", new JSONArray()
                .put(new JSONObject().put("index", 0).put("name", "Siren").put("type", "aac").put("ringMode", "default"))));
        // Grants the microphone permission up front, so recording does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read sleeps 20 ms, then returns 0 bytes while speaking is false, so data comes only
        // between setting the flag and clearing it.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (!speaking) return 0;
                // Bytes follow i % 16 * 8, so each run of 16 bytes climbs 0, 8, 16 up to 120, and
                // the whole requested size is reported as read.
                for (int i = 0; i < size; i++) data[offset + i] = (byte) (i % 16 * 8);
                return size;
            }
        });

        DeviceFunctionCombineActivity settings = CombineSettingsTest.open(main, "CAM1");
        settings.findViewById(ResourceIds.rl_sound_light).performClick();
        SirenAndWhiteLightActivity siren = Robolectric.buildActivity(SirenAndWhiteLightActivity.class,
                AppStart.nextStartedActivity()).setup().get();
        View ringRow = siren.findViewById(ResourceIds.ringtoneItem);
        assertTrue("the siren is on: its ring row shows", AppStart.await(ringRow::isShown));
        ringRow.performClick();
        Intent toRings = AppStart.nextStartedActivity();
        CustomRingConfigActivity rings = Robolectric.buildActivity(CustomRingConfigActivity.class, toRings).setup().get();
        ListView list = rings.findViewById(ResourceIds.ring_list);
        assertTrue(AppStart.await(200, () -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        rings.findViewById(ResourceIds.title_right_image).performClick();
        // The add button starts the record screen for a result, so its intent comes from the rings
        // screen's shadow rather than from AppStart; the same intent is handed back with the
        // result further down.
        Intent toRecord = shadowOf(rings).getNextStartedActivityForResult().intent;
        CustomRingRecordActivity record = Robolectric.buildActivity(CustomRingRecordActivity.class, toRecord).setup().get();

        View area = record.findViewById(ResourceIds.fl_record);
        // The flag is set before the touch down so the first reads already carry data; 400 ms of
        // speaking is about 20 reads at 20 ms each.
        speaking = true;
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(400);
        speaking = false;
        // The extra 100 ms lets the reads see the cleared flag; idling the main looper for 1.5 s
        // then runs delayed main-thread work before the touch up.
        Thread.sleep(100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        View save = record.findViewById(ResourceIds.title_right_icon);
        assertTrue("what was recorded can be saved", save.isEnabled());
        save.performClick();

        // The naming dialog under the custom_ring tag shows that the upload has finished; its byte
        // count must equal the size the cloud's file store holds for its first file.
        Fragment recorder = record.getSupportFragmentManager().findFragmentById(ResourceIds.fragment_container);
        assertTrue("the upload gives the ring's file: its name is asked",
                AppStart.await(() -> recorder.getChildFragmentManager().findFragmentByTag("custom_ring") != null));
        byte[] recorded = ((CustomRingRecordFragmentV2<?>) recorder).getRecordedBytes();
        assertTrue("the microphone was heard", recorded.length > 0);
        assertEquals("the cloud's file store holds the recording", recorded.length, cloud.held("file").get(0).getInt("size"));
        DialogFragment rename = (DialogFragment) recorder.getChildFragmentManager().findFragmentByTag("custom_ring");
        AppStart.idle();
        View renameView = rename.getView();
        CommonTitle renameTitle = renameView.findViewById(ViewIds.title_ring_rename);
        EditText ringName = renameView.findViewById(ViewIds.et_ring_name);
        // Confirming while the name field is still empty must be refused with the empty-name
        // toast.
        renameTitle.findParentViewById(CommonTitle.ID_RIGHT).performClick();
        AppStart.idle();
        assertEquals(record.getString(StringRes2.ring_name_empty_tip), ShadowToast.getTextOfLatestToast());

        ringName.setText("Bark");
        renameTitle.findParentViewById(CommonTitle.ID_RIGHT).performClick();
        assertTrue(AppStart.await(record::isFinishing));
        // The held list grows from one ring to two, with Bark at index 1 after the Siren that was
        // held at the start.
        JSONArray held = cloud.held("ringtone", "CAM1/device").getJSONArray("list");
        assertEquals(2, held.length());
        assertEquals("Bark", held.getJSONObject(1).getString("name"));
        assertEquals("custom", held.getJSONObject(1).getString("ringMode"));

        // The rings screen was built by hand, so the record screen's result code and intent are
        // passed to it by hand, after which its list must show two rows.
        shadowOf(rings).receiveResult(toRecord, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        assertTrue("the list shows the new ring", AppStart.await(() -> list.getAdapter().getCount() == 2));
        // The audio source is static, so it is cleared here; otherwise later recordings would
        // still read this tone.
        ShadowAudioRecord.clearSource();
    }

    /** A camera with one channel and custom rings, as the Dart side hands the cloud's device list over: no platform given (0). */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\",\"ability\":\"CustomRing\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
