package com.mm.android.devicemodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceChannelListActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import resources6.ResourceIds;
import resources6.StringRes;

/**
 * The screens behind a cloud-relayed recorder's settings rows (its first channel's play screen's
 * settings entry): channel management asks the SaaS provider for the recorder's linked channels,
 * which the tree has no cloud request for; the list answers the failure (its wait ends, no count)
 * and stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineRecorderSweepTest {

    @Test
    public void theRecordersScreensAnswer() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the TLS client made by it trusts it
            CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", RECORDER), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("NVR2", 1) != null));

                relayedChannelListAnswersTheFailure(CombineSettingsTest.open(controller.get(), "NVR2"));
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /** The linked channels of a recorder that the cloud relays (DHPenetrate): the query fails, the list stays. */
    private static void relayedChannelListAnswersTheFailure(DeviceFunctionCombineActivity settings) {
        settings.findViewById(ResourceIds.rl_channel_manage).performClick();
        DeviceChannelListActivity list = Robolectric.buildActivity(DeviceChannelListActivity.class, AppStart.nextStartedActivity()).setup().get();
        Dialog wait = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog)
                .reduce((first, last) -> last).orElse(null);
        assertNotNull("the list waits for the answer", wait);
        assertTrue("the wait ends", AppStart.await(() -> !wait.isShowing()));
        TextView count = list.findViewById(ResourceIds.channel_list_count_text);
        assertFalse(count.getText().toString().startsWith(list.getString(StringRes.linked_channel_count) + "("));
        assertFalse(list.isFinishing());
    }

    /** A recorder with two cameras, relayed by the cloud (DHPenetrate), as the Dart side hands the cloud's device list over. */
    private static final String RECORDER = "[{\"deviceId\":\"NVR2\",\"name\":\"Recorder\",\"deviceCatalog\":\"NVR\","
            + "\"deviceModel\":\"NVR4104\",\"ability\":\"DHPenetrate\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"NVR2\",\"channelId\":\"0\",\"channelName\":\"Gate\",\"channelSn\":\"\",\"onlineStatus\":1,\"resolutions\":[]},"
            + "{\"deviceId\":\"NVR2\",\"channelId\":\"1\",\"channelName\":\"Yard\",\"channelSn\":\"\",\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
