package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.company.NetSDK.CFG_RECORD_INFO;
import com.company.NetSDK.CFG_TIME_SECTION;
import com.company.NetSDK.StandInDevices;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.devicemodule.CombineSettingsTest;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.CommonSpinnerActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.account.ModifyPasswordActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion.AlarmMotionActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmoutside.AlarmIpcOutsideActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.blinddetect.BlindDetectConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.encode.ChannelConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.motiondetect.MotionDetectConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan.RecordPlanConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.recordplan.RecordPlanSettingActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.playphone.StoredDevices;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import resources6.ResourceIds;

/**
 * The remote config screens of a recorder on the phone's network (stored, and known to the device
 * SDK stand-in), opened from the remote config hub as the settings open it for a chosen channel:
 * each screen opens on the config that it reads from the recorder (its provider's checkInit on the
 * way), and what is set there is saved to the recorder and shown when the screen opens again
 * (motion detection and video blind switched on, the encode screen's channel name and bit rate
 * control, the external
 * alarm input and the local one, on a recorder with alarm ports, switched on), and a record plan period's recording type is saved to it; the password
 * screen changes the recorder's password, which the app then logs in with. A cloud recorder's encode screen shows and
 * keeps its channel's name.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigScreensTest {

    private ActivityController<TeleConfigListActivity> hub;
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void theScreensOpenOnTheRecordersConfigAndKeepWhatIsSet() {
        AddFlow.tellDevices();
        StandInDevices.tellAlarmPorts("192.168.1.21", 2, 1);
        try (ActivityController<MainActivity> start = AppStart.start()) {
            Device recorder = storedRecorder();
            hub = Robolectric.buildActivity(TeleConfigListActivity.class,
                    new Intent(start.get(), TeleConfigListActivity.class).putExtra("id", recorder.getId())
                            .putExtra("channelNum", 0).putExtra("device", recorder).putExtra("ioCount", 2)).setup();

            tapRow(R.string.remote_config_title);
            // the motion detection screen reads the chosen channel's config from the recorder
            MotionDetectConfigActivity motion = open(R.string.motion_detect_title, MotionDetectConfigActivity.class);
            assertEquals("Gate", ((TextView) motion.findViewById(ResourceIds.channel_name)).getText().toString());
            switchOnAndSave(motion, ResourceIds.enable_row, ResourceIds.title_right_text, R.string.save_success);
            motion = open(R.string.motion_detect_title, MotionDetectConfigActivity.class);
            assertTrue("detection on", motion.findViewById(ResourceIds.enable_switch).isSelected());
            back();

            // the encode screen: the channel's name and the second bit rate control picked, saved with
            // the channel's encode config; the screen reopens on that control, with its image quality
            ChannelConfigActivity encode = open(R.string.video_compression, ChannelConfigActivity.class);
            ((TextView) encode.findViewById(ResourceIds.channel_name_edit)).setText("Garden");
            encode.findViewById(ResourceIds.bit_rate_control_ll).performClick();
            Intent picked = new Intent().putExtra("eventId", 114)
                    .putIntegerArrayListExtra("item_selected_ids", new ArrayList<>(List.of(1)));
            shadowOf(encode).receiveResult(started(CommonSpinnerActivity.class), Activity.RESULT_OK, picked);
            save(encode, ResourceIds.title_save, R.string.save_success);
            back();
            encode = open(R.string.video_compression, ChannelConfigActivity.class);
            assertEquals("Garden", ((TextView) encode.findViewById(ResourceIds.channel_name_edit)).getText().toString());
            String[] controls = encode.getResources().getStringArray(resources6.ArrayRes.bit_rate_control_types);
            assertEquals(controls[1], ((TextView) encode.findViewById(ResourceIds.bit_rate_control_text)).getText().toString());
            assertTrue("image quality shows", encode.findViewById(ResourceIds.image_quality_ll).isShown());
            back();

            // the video blind screen opens on it (the channel under its new name)
            BlindDetectConfigActivity blind = open(R.string.blind_detect_config_title, BlindDetectConfigActivity.class);
            assertEquals("Garden", ((TextView) blind.findViewById(ResourceIds.channel_name)).getText().toString());
            switchOnAndSave(blind, ResourceIds.enable_layout, ResourceIds.title_right_text, R.string.save_config_success);
            blind = open(R.string.blind_detect_config_title, BlindDetectConfigActivity.class);
            assertTrue("blind detection on", blind.findViewById(ResourceIds.enable_switch).isSelected());
            back();

            // the external alarm input
            tapRow(R.string.alarm_input);
            AlarmIpcOutsideActivity alarm = open(R.string.outline_alarm_title, AlarmIpcOutsideActivity.class);
            switchOnAndSave(alarm, ResourceIds.enable_layout, ResourceIds.title_right, R.string.save_success);
            alarm = open(R.string.outline_alarm_title, AlarmIpcOutsideActivity.class);
            assertEquals("on", alarm.findViewById(ResourceIds.enable_switch).getTag());
            back();

            // the local alarm input: the recorder counts its alarm ports, and the screen opens on the input's config
            AlarmMotionActivity input = open(R.string.alarm_in_label, AlarmMotionActivity.class);
            assertEquals(2, input.getIntent().getIntExtra("alarmInCount", 0));
            switchOnAndSave(input, ResourceIds.enableRow, ResourceIds.titleRight, resources6.StringRes2.saveSuccess);
            input = open(R.string.alarm_in_label, AlarmMotionActivity.class);
            assertEquals("on", input.findViewById(ResourceIds.enableSwitch).getTag());
            back();

            // the record plan: the setting screen shows the channel's periods as the recorder holds them, and
            // a recording type switched on there is saved to it
            long handle = LoginModule.instance().getLoginHandle(recorder).handle;
            CFG_RECORD_INFO plan = new CFG_RECORD_INFO();
            CFG_TIME_SECTION period = plan.stuTimeSection[0][0];
            period.nBeginHour = 8;
            period.nEndHour = 17;
            period.nEndMin = 30;
            period.nEndSec = 59;
            period.dwRecordMask = 4;
            assertTrue(NetSdkApiModule.INSTANCE.setRecordForChannel(handle, plan, 0));
            RecordPlanConfigActivity week = open(R.string.record_plan_title, RecordPlanConfigActivity.class);
            afterATap();
            week.findViewById(ResourceIds.title_right).performClick();
            RecordPlanSettingActivity setting = setUp(RecordPlanSettingActivity.class, started(RecordPlanSettingActivity.class));
            assertEquals("08:00:00-17:30:59", ((TextView) setting.findViewById(ResourceIds.record_period1_time)).getText().toString());
            assertEquals("on", setting.findViewById(ResourceIds.record_period1_regular).getTag());
            setting.findViewById(ResourceIds.record_period1_motion).performClick();
            save(setting, ResourceIds.title_right_text, R.string.save_config_success);
            back();
            CFG_TIME_SECTION saved = NetSdkApiModule.INSTANCE.getChannelRecordConfig(handle, 0).getData().stuTimeSection[0][0];
            assertEquals(4 | 1, saved.dwRecordMask);
            assertEquals(17, saved.nEndHour);

            // the password screen: the recorder takes the new password, and the app logs in with it
            tapRow(R.string.modify_password_title);
            ModifyPasswordActivity password = open(R.string.modify_device_pwd_title, ModifyPasswordActivity.class);
            ((TextView) password.findViewById(ResourceIds.old_password_edit)).setText("Admin12345");
            ((TextView) password.findViewById(ResourceIds.new_password_edit)).setText("Harbour2026x");
            ((TextView) password.findViewById(ResourceIds.confirm_password_edit)).setText("Harbour2026x");
            save(password, ResourceIds.title_right, R.string.modify_password_success);
            back();
            Device stored = DeviceManager.instance().getDeviceByID(recorder.getId());
            assertEquals("Harbour2026x", stored.getPassWord());
            assertNotEquals(0, LoginModule.instance().getLoginHandle(stored).handle);
        }
    }

    /**
     * A cloud recorder (the Dart side's device list, its id from DeviceEntity.CLOUD_DEVICE_BASE): play, settings and
     * remote config open the encode screen on its channel's name; a new name is saved and shows when it opens again.
     */
    @Test
    public void aCloudRecordersEncodeScreenShowsAndKeepsItsChannelsName() throws InterruptedException {
        StandInDevices.tell("szSerialNo=NVR1 szIP=192.168.1.21 szMac=aa:bb:cc:00:00:21 szDeviceType=NVR nPort=37777 byInitStatus=2 wVideoInputCh=2");
        try (ActivityController<MainActivity> start = StoredDevices.start()) {
            CombineSettingsTest.open(start.get(), "NVR1").findViewById(ResourceIds.devicesetting_remote_config_ll).performClick();
            hub = Robolectric.buildActivity(TeleConfigListActivity.class, AppStart.nextStartedActivity()).setup();
            tapRow(R.string.remote_config_title);
            ChannelConfigActivity encode = open(R.string.video_compression, ChannelConfigActivity.class);
            assertEquals("Gate", ((TextView) encode.findViewById(ResourceIds.channel_name_edit)).getText().toString());
            ((TextView) encode.findViewById(ResourceIds.channel_name_edit)).setText("Dock-gate");
            save(encode, ResourceIds.title_save, R.string.save_success);
            back();
            encode = open(R.string.video_compression, ChannelConfigActivity.class);
            assertEquals("Dock-gate", ((TextView) encode.findViewById(ResourceIds.channel_name_edit)).getText().toString());
        }
    }

    /** The recorder as the LAN add stores it: its address, account and four channels. */
    private static Device storedRecorder() {
        Device recorder = new Device();
        recorder.setDeviceName("Recorder");
        recorder.setIp("192.168.1.21");
        recorder.setPort("37777");
        recorder.setUserName("admin");
        recorder.setPassWord("Admin12345");
        recorder.setChannelCount(4);
        assertTrue(DeviceManager.instance().addDevice(recorder));
        ChannelManager.instance().insertChannelsByDid(recorder.getId(), new String[]{"Gate", "Yard", "Hall", "Door"});
        List<Channel> channels = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Channel channel = new Channel();
            channel.setNum(i);
            channels.add(channel);
        }
        recorder.setChannelList(channels);
        return recorder;
    }

    /** Taps the hub's row of that title. */
    private void tapRow(int title) {
        afterATap();
        TeleConfigListActivity hub = this.hub.get();
        ListView list = hub.findViewById(ResourceIds.config_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (hasText(row, hub.getString(title))) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        fail("no row " + hub.getString(title));
    }

    /** The screen that the row opens, once the hub has read its config from the recorder (in front of the hub). */
    private <T extends Activity> T open(int title, Class<T> type) {
        tapRow(title);
        Intent started = started(type);
        hub.pause();
        return setUp(type, started);
    }

    private static Intent started(Class<? extends Activity> type) {
        Intent[] started = new Intent[1];
        AppStart.await(10_000, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(type.getSimpleName() + " opens", started[0]);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private <T extends Activity> T setUp(Class<T> type, Intent intent) {
        ActivityController<T> opened = Robolectric.buildActivity(type, intent).setup();
        screens.push(opened);
        return opened.get();
    }

    /** The screens are left: the hub is in front again. */
    private void back() {
        while (!screens.isEmpty()) screens.pop().pause().stop().destroy();
        hub.resume();
    }

    /** Switches the screen's setting on, saves it to the recorder and leaves the screen. */
    private void switchOnAndSave(Activity screen, int switchRow, int saveId, int told) {
        screen.findViewById(switchRow).performClick();
        save(screen, saveId, told);
        back();
    }

    /** Taps the screen's save, and waits until the screen tells that the recorder took it. */
    private static void save(Activity screen, int saveId, int told) {
        ShadowToast.reset();
        afterATap();
        screen.findViewById(saveId).performClick();
        String success = screen.getString(told);
        assertTrue("the recorder takes the save", AppStart.await(() -> success.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The screens take a tap within 500 ms of the one before for a double tap: time passes first. */
    private static void afterATap() {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
