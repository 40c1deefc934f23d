package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceNameActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceSelectTimeZoneActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudDeviceTimeZoneActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.talberel.jaltenia.picker.wheelview.view.WheelView;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * The settings screen's device info and maintenance rows, from the play screen's settings entry:
 * the time zone row opens the device's time zone screen for its result (the cloud's areas say the
 * device is not armed) and that screen shows the zone and summer time that the cloud holds for the
 * device, and saves a zone picked from its list to the cloud;
 * the date and time row opens the same screen; the name row of the Pro section opens the name screen
 * for its result; the unbind row unbinds a recorder in the cloud; the
 * restart row, on the user's confirm, has the cloud restart the camera and says so; the PTZ step row
 * shows the step that the cloud holds for the camera, and a step picked is set in the cloud and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineDeviceInfoTest {

    @Test
    public void theDeviceInfoRowsDoTheirJobs() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", DEVICES), null);
                DeviceDao devices = DeviceDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                // Waits for NVR1's second channel, the last channel in the list handed over,
                // before any row is tried.
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("NVR1", 1) != null));
                // CAM1 is held with step level small, which ptzStep expects to see as the third
                // entry of the level array.
                cloud.hold("device", "CAM1", new JSONObject().put("deviceId", "CAM1").put("name", "Camera").put("siteId", "S1")
                        .put("stepLevel", "small"));
                // NVR1 is held so that unbind can wait for the cloud to drop it.
                cloud.hold("device", "NVR1", new JSONObject().put("deviceId", "NVR1").put("name", "Recorder").put("siteId", "S1"));

                // Each step opens a fresh settings screen; unbind removes NVR1, so every step
                // placed after it must use CAM1, as restart and ptzStep do.
                timeZone(controller.get(), cloud);
                dateAndTime(controller.get());
                name(controller.get());
                unbind(controller.get(), cloud, devices);
                restart(controller.get(), cloud);
                ptzStep(controller.get(), cloud);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    private static void timeZone(MainActivity main, CloudStandIn cloud) throws Exception {
        // The held area index 3 and the summer time bounds, in month-day form, are what the zone
        // screen must show.
        cloud.hold("timeZone", "CAM1", new JSONObject().put("areaIndex", "3").put("mode", "day")
                .put("beginSunTime", "03-29 02:00:00").put("endSunTime", "10-25 03:00:00"));
        DeviceFunctionCombineActivity settings = CombineSettingsTest.open(main, "CAM1");
        // The tap is caught with its request code; 200 means the settings screen gets the zone
        // screen's result back.
        ShadowActivity.IntentForResult started = nextForResult(settings, ResourceIds.tv_timezone);
        assertEquals(CloudDeviceTimeZoneActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("its answer refreshes the settings", 200, started.requestCode);

        // Built from the recorded intent because, under Robolectric, a started activity is only
        // recorded and not launched.
        CloudDeviceTimeZoneActivity zone = Robolectric.buildActivity(CloudDeviceTimeZoneActivity.class, started.intent).setup().get();
        TextView start = zone.findViewById(R.id.timezone_time_start);
        CommonItemView summer = zone.findViewById(R.id.timezone_summer_time_switch_btn);
        // Awaited because the screen asks the cloud first; the held 03-29 02:00:00 shows as 29/Mar
        // 02:00, with the day before the month and the seconds dropped, and 10-25 03:00:00 shows
        // as 25/Oct 03:00.
        assertTrue("the cloud's summer time shows", AppStart.await(() -> "29/Mar 02:00".equals(start.getText().toString())));
        assertEquals("25/Oct 03:00", ((TextView) zone.findViewById(R.id.timezone_time_end)).getText().toString());
        assertTrue(summer.getSwitchOpen());
        CommonItemView city = zone.findViewById(R.id.timezone_select_tv);
        assertEquals("the held area's zone", "(GMT+03:00)cities_3", city.getRightContent());

        // the zone row's list: the tree's 33 zones; the one picked is saved to the cloud with the summer time
        city.performClick();
        // The zone row starts the list screen for a result, which is taken from the zone screen's
        // recorded starts.
        ShadowActivity.IntentForResult opened = shadowOf(zone).getNextStartedActivityForResult();
        CloudDeviceSelectTimeZoneActivity list = Robolectric.buildActivity(CloudDeviceSelectTimeZoneActivity.class, opened.intent).setup().get();
        ListView zones = list.findViewById(ResourceIds.time_zone_list);
        assertEquals(33, zones.getAdapter().getCount());
        // Picks position 13 with no view; the row then shows (GMT+08:00)cities_13, and the cloud
        // later holds areaIndex 13 and timeZone 13, so one index drives both the label and the
        // saved fields.
        zones.performItemClick(null, 13, 13);
        // Robolectric passes no results between activities built by hand, so the list's result
        // code and intent are handed to the zone screen here.
        shadowOf(zone).receiveResult(opened.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("(GMT+08:00)cities_13", city.getRightContent());
        zone.findViewById(R.id.titlebar_save_text).performClick();
        assertTrue("the cloud holds it", AppStart.await(() -> "13".equals(cloud.held("timeZone", "CAM1").optString("areaIndex"))));
        JSONObject saved = cloud.held("timeZone", "CAM1");
        // Besides the new index, the save keeps the held mode and summer start: day and 03-29
        // 02:00:00 come back as they were held.
        assertEquals(13, saved.getInt("timeZone"));
        assertEquals("day", saved.getString("mode"));
        assertEquals("03-29 02:00:00", saved.getString("beginSunTime"));
        assertTrue("the screen closes", AppStart.await(zone::isFinishing));
    }

    /**
     * Request code -1 is what Robolectric records for a plain startActivity, so the date row opens
     * the zone screen without asking for its result.
     */
    private static void dateAndTime(MainActivity main) throws Exception {
        DeviceFunctionCombineActivity settings = CombineSettingsTest.open(main, "CAM1");
        ShadowActivity.IntentForResult started = nextForResult(settings, ResourceIds.rl_date_time);
        assertEquals(CloudDeviceTimeZoneActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("opened for no result", -1, started.requestCode);
    }

    /**
     * The name screen's edit field starts with Camera, the name that both the device list and the
     * cloud entry give the device.
     */
    private static void name(MainActivity main) throws Exception {
        DeviceFunctionCombineActivity settings = CombineSettingsTest.open(main, "CAM1");
        ShadowActivity.IntentForResult started = nextForResult(settings, ResourceIds.rl_dolynk_name);
        assertEquals("its answer refreshes the settings", 200, started.requestCode);
        CloudDeviceNameActivity name = Robolectric.buildActivity(CloudDeviceNameActivity.class, started.intent).setup().get();
        assertEquals("Camera", ((EditText) name.findViewById(ResourceIds.device_name_edit)).getText().toString());
    }

    private static void unbind(MainActivity main, CloudStandIn cloud, DeviceDao devices) throws Exception {
        // NVR1 is used here because it is the device held for unbinding; the camera's cloud entry
        // must survive.
        DeviceFunctionCombineActivity settings = CombineSettingsTest.open(main, "NVR1");
        settings.findViewById(ResourceIds.rl_device_unbind).performClick();
        AppStart.idle();
        // shown takes the last showing dialog of the kind in the shown list.
        Dialog confirm = shown(CommonAlertDialogWithTitle.class);
        assertNotNull("the unbind asks first", confirm);
        confirm.findViewById(R.id.common_alertdialog_confirm).performClick();
        assertTrue("the cloud drops the recorder", AppStart.await(() -> cloud.held("device", "NVR1") == null));
        assertTrue("its row goes", AppStart.await(() -> devices.getDeviceBySN("NVR1") == null));
        assertNotNull("the camera stays", cloud.held("device", "CAM1"));
    }

    private static void restart(MainActivity main, CloudStandIn cloud) throws Exception {
        DeviceFunctionCombineActivity settings = CombineSettingsTest.open(main, "CAM1");
        settings.findViewById(ResourceIds.rl_device_restart).performClick();
        AppStart.idle();
        // The restart asks with a plain CommonAlertDialog, not the titled kind that the unbind
        // uses.
        Dialog confirm = shown(CommonAlertDialog.class);
        assertNotNull("the restart asks first", confirm);
        confirm.findViewById(R.id.common_alertdialog_confirm).performClick();
        assertTrue("the cloud restarts the camera", AppStart.await(() -> cloud.held("restart", "CAM1") != null));
        String done = settings.getString(StringRes2.restart_success);
        assertTrue("the screen says so", AppStart.await(() -> done.equals(ShadowToast.getTextOfLatestToast())));
    }

    private static void ptzStep(MainActivity main, CloudStandIn cloud) throws Exception {
        DeviceFunctionCombineActivity settings = CombineSettingsTest.open(main, "CAM1");
        CommonItemView step = settings.findViewById(ResourceIds.ptz_step_item);
        // The level array is read from resources so that the row is compared with the app's own
        // text: the held small shows as levels[2], and medium as levels[1].
        String[] levels = settings.getResources().getStringArray(R.array.ptz_step_level);
        assertTrue("the held step shows", AppStart.await(() -> levels[2].equals(step.getRightContent())));
        settings.findViewById(ResourceIds.devicesetting_ptz_step_ll).performClick();
        // The row tap shows the picker as the latest dialog; its views are searched under the
        // dialog's content view.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("the step picker opens", picker != null && picker.isShowing());
        ViewGroup content = picker.findViewById(android.R.id.content);
        ((WheelView) find(content, WheelView.class, null)).setCurrentItem(1);
        // The wheel was moved to index 1 first, medium in the array; then the confirm button,
        // found by its text, is tapped.
        find(content, TextView.class, settings.getString(R.string.picker_confirm)).performClick();
        assertTrue("the cloud holds medium", AppStart.await(() -> "medium".equals(cloud.held("device", "CAM1").optString("stepLevel"))));
        assertTrue("the row shows it", AppStart.await(() -> levels[1].equals(step.getRightContent())));
    }

    /** The first view of a kind under the group (with that text, if one is given). */
    private static View find(ViewGroup group, Class<? extends View> kind, String text) {
        // Searches depth first: each child is checked before its own children, and the first match
        // in that order wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // When a text is given, the child is cast to TextView, so kind must then be TextView
            // or a subclass.
            if (kind.isInstance(child) && (text == null || text.equals(((TextView) child).getText().toString()))) return child;
            View found = child instanceof ViewGroup ? find((ViewGroup) child, kind, text) : null;
            if (found != null) return found;
        }
        // No match anywhere under the group gives null.
        return null;
    }

    /** Taps the row; the activity that the tap started, with its request code (-1: for no result). */
    private static ShadowActivity.IntentForResult nextForResult(DeviceFunctionCombineActivity settings, int row) {
        // Each call removes one recorded start; the empty loop drains those made before the tap,
        // so the one read next is the tap's own.
        while (shadowOf(settings).getNextStartedActivityForResult() != null) {
            // those started before the tap
        }
        settings.findViewById(row).performClick();
        // A one-slot array lets the lambda below store the start it finds, as a captured local
        // cannot be assigned.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Polls until the tap's start has been recorded.
        assertTrue(AppStart.await(() -> (next[0] = shadowOf(settings).getNextStartedActivityForResult()) != null));
        return next[0];
    }

    private static Dialog shown(Class<? extends Dialog> kind) {
        // reduce keeps the last match, the latest dialog of the kind in the shown list that is
        // still open; the result is null if none is open.
        return ShadowDialog.getShownDialogs().stream().filter(d -> kind.isInstance(d) && d.isShowing())
                .reduce((first, last) -> last).orElse(null);
    }

    /** A PTZ camera and a recorder with two channels, as the Dart side hands the cloud's device list over. */
    private static final String DEVICES = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"PTZSV2\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]},"
            + "{\"deviceId\":\"NVR1\",\"name\":\"Recorder\",\"deviceCatalog\":\"NVR\",\"deviceModel\":\"NVR4104\","
            + "\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,\"channels\":["
            + "{\"deviceId\":\"NVR1\",\"channelId\":\"0\",\"channelName\":\"Gate\",\"channelSn\":\"\",\"onlineStatus\":1,\"resolutions\":[]},"
            + "{\"deviceId\":\"NVR1\",\"channelId\":\"1\",\"channelName\":\"Yard\",\"channelSn\":\"\",\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
