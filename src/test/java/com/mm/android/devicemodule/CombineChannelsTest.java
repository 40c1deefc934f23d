package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceChannelListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.WideDynamicSettingActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.WideDynamicSettingFragment;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.utils.SPUtils;
import com.mm.android.mobilecommon.widget.CommonItemView;
import com.ralrevel.common.ViewIds;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources6.ResourceIds;
import resources6.StringRes;

/**
 * The play screen's settings entry hands the settings screen the device with its stored channels:
 * the recorder's channel list shows them, and a two-lens camera whose first lens has wide dynamic
 * range opens the wide dynamic page from its row, whose switch goes to the cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineChannelsTest {

    @Test
    public void theSettingsGetTheStoredChannels() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", DEVICES), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("NVR1", 1) != null
                        && channels.getChannelBySNAndNum("CAM2", 1) != null));

                theRecordersChannelListShowsItsChannels(CombineSettingsTest.open(controller.get(), "NVR1"));
                theWideDynamicRowOpensItsPage(CombineSettingsTest.open(controller.get(), "CAM2"), cloud);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /** Channel management lists the recorder's two stored channels, both linked. */
    private static void theRecordersChannelListShowsItsChannels(DeviceFunctionCombineActivity settings) {
        settings.findViewById(ResourceIds.rl_channel_manage).performClick();
        DeviceChannelListActivity list = Robolectric.buildActivity(DeviceChannelListActivity.class,
                AppStart.nextStartedActivity()).setup().get();
        TextView count = list.findViewById(ResourceIds.channel_list_count_text);
        String shown = list.getString(StringRes.linked_channel_count) + "(2/2)";
        assertTrue("the count shows " + shown, AppStart.await(() -> shown.equals(count.getText().toString())));
    }

    /**
     * The wide dynamic row is the arrow to its page (not a switch); the page's first lens asks the
     * cloud (nothing held: off), and its switch turned on is held by the cloud and shows on.
     */
    private static void theWideDynamicRowOpensItsPage(DeviceFunctionCombineActivity settings, CloudStandIn cloud) {
        CommonItemView row = settings.findViewById(ResourceIds.wide_dynamic);
        assertTrue(row.isShown());
        assertFalse("the row shows no switch", row.findViewById(ViewIds.SWITCH_IV).isShown());
        row.performClick();
        WideDynamicSettingActivity page = Robolectric.buildActivity(WideDynamicSettingActivity.class,
                AppStart.nextStartedActivity()).setup().get();
        WideDynamicSettingFragment[] lens = new WideDynamicSettingFragment[1];
        assertTrue("the first lens's page shows", AppStart.await(() -> {
            for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WideDynamicSettingFragment && fragment.getView() != null
                        && fragment.requireArguments().getInt("channelNum") == 0) {
                    lens[0] = (WideDynamicSettingFragment) fragment;
                }
            }
            return lens[0] != null;
        }));
        CommonItemView item = lens[0].getView().findViewById(ResourceIds.iv_setting_item);
        View toggle = item.findViewById(ViewIds.SWITCH_IV);
        assertTrue("the switch shows", AppStart.await(toggle::isShown));
        // the switch first shows the kept state; the cloud's answer, which the lens keeps, is in
        // before the tap, so that it can't land after the switch's own answer
        assertTrue(AppStart.await(() -> !"".equals(SPUtils.get("0", ""))));
        assertFalse(item.getSwitchOpen());

        toggle.performClick();
        assertTrue("the cloud holds it on for the first lens", AppStart.await(() -> {
            JSONObject held = cloud.held("ability", "CAM2/0");
            return held != null && "on".equals(held.optString("wideDynamic"));
        }));
        assertTrue("the page shows it on", AppStart.await(() -> item.getSwitchOpen() && toggle.isShown()));
    }

    /**
     * A recorder with two channels and a two-lens camera (MultiFlag) whose first lens has wide
     * dynamic range, as the Dart side hands the cloud's device list over.
     */
    private static final String DEVICES = "["
            + device("NVR1", "Recorder", "NVR", "NVR4104", "", channel("NVR1", "0", "Gate", "") + "," + channel("NVR1", "1", "Yard", "")) + ","
            + device("CAM2", "Two lenses", "IPC", "IPC-PDW2240", "MultiFlag",
                    channel("CAM2", "0", "Wide", "WideDynamic") + "," + channel("CAM2", "1", "Tele", "")) + "]";

    private static String device(String sn, String name, String catalog, String model, String ability, String channels) {
        return "{\"deviceId\":\"" + sn + "\",\"name\":\"" + name + "\",\"deviceCatalog\":\"" + catalog
                + "\",\"deviceModel\":\"" + model + "\",\"ability\":\"" + ability + "\",\"siteId\":\"S1\",\"siteName\":\"Home\","
                + "\"sourceType\":\"\",\"status\":1,\"channels\":[" + channels + "]}";
    }

    private static String channel(String sn, String id, String name, String ability) {
        return "{\"deviceId\":\"" + sn + "\",\"channelId\":\"" + id + "\",\"channelName\":\"" + name
                + "\",\"channelAbility\":\"" + ability + "\",\"channelSn\":\"\",\"onlineStatus\":1,\"resolutions\":[]}";
    }
}
