package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceAudioDetectionConfigActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.common.schedule.ScheduleTimeListNewActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.msgsetting.MessageReceiveSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.privacymode.PrivacyModeActivity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.SingleWheelPickerDialog;
import com.mm.android.mobilecommon.entity.TimeSectionWithoutChannelIdInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.mm.android.mobilecommon.widget.WheelPicker;
import com.mm.android.mobilecommon.widget.antistatic.spinnerwheel.WheelVerticalView;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * The settings rows' screens, one level down, each from its row's tap through a setting to the
 * cloud stand-in and back on screen: the alarm sound's decibel level (the level that the cloud
 * holds, another chosen), the message push time (a new time span) and the privacy schedule (the
 * cloud's plan, saved back; refused for the camera offline). A camera with the alarm sound, decibel and privacy (schedule) abilities is handed over as the Dart side hands the
 * cloud's device list.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineScreensSweepTest {

    @Test
    public void theRowsScreensTakeTheirSettings() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the device cloud's TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");
                decibel(cloud, settings);
                pushTime(cloud, settings);
                privacyRefused(cloud, privacySchedule(cloud, settings));
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /** With the alarm sound on, the decibel row shows the cloud's level; a higher one chosen is held and shown. */
    private static void decibel(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        cloud.hold("ability", "CAM1/0", new JSONObject().put("abAlarmSound", "on"));
        cloud.hold("soundVolume", "CAM1/decible", new JSONObject().put("value", "50"));
        settings.findViewById(ResourceIds.rl_alarm_sound).performClick();
        DeviceAudioDetectionConfigActivity<?> screen = Robolectric.buildActivity(DeviceAudioDetectionConfigActivity.class,
                AppStart.nextStartedActivity()).setup().get();
        CommonItemView level = screen.findViewById(ResourceIds.resourceId_t7);
        String low = screen.getString(StringRes2.volumeLow), high = screen.getString(StringRes2.volumeHigh);
        assertTrue("the cloud's level shows", AppStart.await(() -> level.isShown() && low.equals(level.getRightContent())));

        level.performClick();
        assertTrue("the level picker opens", AppStart.await(() -> picker(screen) != null));
        SingleWheelPickerDialog picker = (SingleWheelPickerDialog) picker(screen);
        ((WheelPicker<?>) picker.requireView().findViewById(com.zalletia.R.id.wheel_vertical_view)).setCurrentPosition(2, false);
        // a user's pause before the confirm (the picker takes no tap within 500 ms of another)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        picker.requireView().findViewById(com.zalletia.R.id.confirm_btn).performClick();
        assertTrue("the cloud holds the higher level", AppStart.await(() -> "90".equals(cloud.held("soundVolume", "CAM1/decible").optString("value"))));
        assertTrue("the row shows it", AppStart.await(() -> high.equals(level.getRightContent())));
    }

    /** The push time row shows the cloud's span; a later start chosen in its dialog is held and shown. */
    private static void pushTime(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        cloud.hold("subscription", "CAM1", new JSONObject().put("deviceId", "CAM1").put("deviceMessageSwitch", "on")
                .put("events", new org.json.JSONArray()).put("deviceMsgPushTime", "00:00-23:59"));
        settings.findViewById(ResourceIds.rl_message_setting).performClick();
        MessageReceiveSettingActivity screen = Robolectric.buildActivity(MessageReceiveSettingActivity.class, AppStart.nextStartedActivity()).setup().get();
        CommonItemView row = screen.findViewById(ResourceIds.pushTimeItem);
        assertTrue("the push time shows", AppStart.await(() -> row.isShown() && "00:00-23:59".equals(row.getRightContent())));

        row.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelVerticalView) dialog.findViewById(ResourceIds.beginHourWheel)).setCurrentItem(8);
        dialog.findViewById(ResourceIds.confirmButton).performClick();
        assertTrue("the cloud holds the new span", AppStart.await(() -> "08:00-23:59".equals(cloud.held("subscription", "CAM1").optString("deviceMsgPushTime"))));
        assertTrue("the row shows it", AppStart.await(() -> "08:00-23:59".equals(row.getRightContent())));
    }

    /**
     * With privacy on, the privacy schedule row opens the week schedule with the cloud's plan;
     * saved, the plan goes back to the cloud and the screen closes.
     */
    private static PrivacyModeActivity privacySchedule(CloudStandIn cloud, DeviceFunctionCombineActivity settings) throws Exception {
        cloud.hold("ability", "CAM1/0", new JSONObject().put("ccss", "on"));
        JSONObject monday = new JSONObject().put("period", "Monday").put("beginTime", "T080000").put("endTime", "T180059");
        cloud.hold("privacyPlan", "CAM1/0", new JSONObject().put("rules", new org.json.JSONArray().put(monday)));
        settings.findViewById(ResourceIds.rl_privacy).performClick();
        PrivacyModeActivity privacy = Robolectric.buildActivity(PrivacyModeActivity.class, AppStart.nextStartedActivity()).setup().get();
        android.view.View row = privacy.findViewById(ResourceIds.privacyScheduleItem);
        assertTrue("the schedule row shows with privacy on", AppStart.await(row::isShown));

        row.performClick();
        android.content.Intent started = AppStart.nextStartedActivity();
        TimeSectionWithoutChannelIdInfo plan = (TimeSectionWithoutChannelIdInfo) started.getBundleExtra(AppConstant.BUNDLE_KEY).getSerializable("time_section_info");
        assertEquals("the cloud's plan", "[" + new TimeSlice("Monday", "T080000", "T180059") + "]", plan.getRules().toString());
        ScheduleTimeListNewActivity schedule = Robolectric.buildActivity(ScheduleTimeListNewActivity.class, started).setup().get();
        int asked = cloud.requests().size();
        schedule.findViewById(ResourceIds.title_right_text).performClick();
        assertTrue("the plan is saved to the cloud", AppStart.await(() -> cloud.requests().subList(asked, cloud.requests().size()).stream()
                .anyMatch(path -> path.endsWith("CloseCameraPlanConfig"))));
        assertEquals(monday.toString(), cloud.held("privacyPlan", "CAM1/0").getJSONArray("rules").getJSONObject(0).toString());
        assertTrue("the screen closes", AppStart.await(schedule::isFinishing));
        return privacy;
    }

    /** The cloud refuses the plan of a camera that it holds offline: the privacy screen says so, opens no schedule and stays. */
    private static void privacyRefused(CloudStandIn cloud, PrivacyModeActivity privacy) throws Exception {
        cloud.hold("device", "CAM1", new JSONObject().put("deviceId", "CAM1").put("status", "offline"));
        privacy.findViewById(ResourceIds.privacyScheduleItem).performClick();
        String offline = privacy.getString(com.zalletia.R.string.mobile_common_bec_device_offline);
        assertTrue("the screen shows the device offline", AppStart.await(() -> offline.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(privacy.isFinishing());
    }

    private static Fragment picker(DeviceAudioDetectionConfigActivity<?> screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof SingleWheelPickerDialog && f.getView() != null) return f;
        return null;
    }

    /** A camera with the alarm sound, decibel and privacy (schedule) abilities, as the Dart side hands the cloud's device list over. */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"AbAlarmSound,CheckAbDecible,CCSS,CCS\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
