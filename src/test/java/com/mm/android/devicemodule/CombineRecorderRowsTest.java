package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceChannelListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivityV2;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.disk.StorageManagerActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources6.R;
import resources6.ResourceIds;
import resources6.StringRes;
import resources6.StringRes2;

/**
 * The recorder's storage and upgrade rows of its settings screen (opened from the play screen's
 * settings entry on its first channel): channel management opens the recorder's channel list, the
 * cloud upgrade row and the header's upgrade button ask the cloud for the recorder's areas (a
 * recorder has none, so it is disarmed) and open the upgrade page, whose retry asks the cloud for
 * the version again; the local storage row opens the storage page, which asks the recorder for
 * its disks.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineRecorderRowsTest {

    @Test
    public void theRecordersRowsOpenTheirScreens() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", RECORDER), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("NVR1", 1) != null));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "NVR1");

                channelManagementShowsTheLinkedChannels(settings);
                cloudUpgradeOpensTheUpgradePage(settings, cloud, ResourceIds.rl_cloud_upgrade);
                cloudUpgradeOpensTheUpgradePage(settings, cloud, ResourceIds.tv_upgrade_button);
                localStorageAsksTheRecorderForItsDisks(settings);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /**
     * The channel list of the recorder (its own, not relayed by the cloud: the channels that the
     * settings hand it) loads and shows its count of linked channels.
     */
    private static void channelManagementShowsTheLinkedChannels(DeviceFunctionCombineActivity settings) {
        DeviceChannelListActivity list = Robolectric.buildActivity(DeviceChannelListActivity.class,
                tap(settings, ResourceIds.rl_channel_manage)).setup().get();
        TextView count = list.findViewById(ResourceIds.channel_list_count_text);
        String loaded = list.getString(StringRes.linked_channel_count) + "(";
        assertTrue("the count shows", AppStart.await(() -> count.getText().toString().startsWith(loaded)));
    }

    /**
     * The area query goes to the cloud first; the page opens on the version that the cloud gave
     * (none held: the version failure, with a retry), and the retry asks the cloud again.
     */
    private static void cloudUpgradeOpensTheUpgradePage(DeviceFunctionCombineActivity settings, CloudStandIn cloud, int row) {
        int areaQueries = count(cloud, "alarmhub/queryInfo/getAllAreaRoomInfo");
        CloudUpgradeActivityV2 page = Robolectric.buildActivity(CloudUpgradeActivityV2.class, tap(settings, row)).setup().get();
        assertEquals(areaQueries + 1, count(cloud, "alarmhub/queryInfo/getAllAreaRoomInfo"));
        TextView action = page.findViewById(ResourceIds.tv_upgrade_action);
        assertEquals(page.getString(StringRes2.upgrades_check_version_failure_retry), action.getText().toString());

        int versionQueries = count(cloud, "device/deviceStatus/deviceVersion");
        action.performClick();
        assertTrue("the retry asks the cloud", AppStart.await(() -> count(cloud, "device/deviceStatus/deviceVersion") > versionQueries));
        TextView title = page.findViewById(ResourceIds.tv_result_title);
        assertEquals(page.getString(StringRes2.upgrades_check_version_failure), title.getText().toString());
        assertTrue(title.isShown());
    }

    /**
     * The storage page of a recorder outside the PaaS platform asks the recorder itself (the device
     * SDK) for its disks; the recorder doesn't answer (no device is told to the SDK's stand-in), so
     * the page shows the failure as its status row.
     */
    private static void localStorageAsksTheRecorderForItsDisks(DeviceFunctionCombineActivity settings) {
        Intent started = tap(settings, ResourceIds.rl_local_storage);
        assertFalse(started.getBooleanExtra("query_by_paas", true));
        StorageManagerActivity storage = Robolectric.buildActivity(StorageManagerActivity.class, started).setup().get();
        String failure = com.mm.android.unifiedapimodule.ProviderManager.getDMSSMainProvider().getErrorStr(storage, 60004, "");
        assertTrue("the page shows the failure", AppStart.await(() -> {
            TextView status = storage.findViewById(R.id.tv_status);
            return status != null && failure.contentEquals(status.getText()) && status.isShown();
        }));
    }

    private static Intent tap(DeviceFunctionCombineActivity settings, int row) {
        assertTrue(settings.findViewById(row).isShown());
        settings.findViewById(row).performClick();
        return AppStart.nextStartedActivity();
    }

    private static int count(CloudStandIn cloud, String route) {
        int n = 0;
        for (String path : cloud.requests()) if (path.endsWith(route)) n++;
        return n;
    }

    /** A recorder with two cameras and a local store, as the Dart side hands the cloud's device list over. */
    private static final String RECORDER = "[{\"deviceId\":\"NVR1\",\"name\":\"Recorder\",\"deviceCatalog\":\"NVR\","
            + "\"deviceModel\":\"NVR4104\",\"ability\":\"MultipleLocalStorage\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"NVR1\",\"channelId\":\"0\",\"channelName\":\"Gate\",\"channelSn\":\"\",\"onlineStatus\":1,\"resolutions\":[]},"
            + "{\"deviceId\":\"NVR1\",\"channelId\":\"1\",\"channelName\":\"Yard\",\"channelSn\":\"\",\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
