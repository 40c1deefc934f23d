package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud.CloudUpgradeActivityV2;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.unifiedapimodule.ProviderManager;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cloud.standin.CloudStandIn;
import resources6.ResourceIds;

/**
 * A camera's cloud upgrade, from its settings (the play screen's settings entry): the upgrade row
 * asks the cloud for the camera's version and opens the upgrade page on the newer one; the upgrade
 * confirmed, the cloud takes it (with the package of that version) and the page shows the progress
 * that the cloud gives, as it moves on; left while upgrading, it tells its opener so.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineUpgradeTest {

    @Test
    public void aConfirmedUpgradeShowsTheCloudsProgress() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                cloud.hold("device", "UPCAM1", new JSONObject().put("deviceId", "UPCAM1").put("name", "Camera"));
                cloud.hold("version", "UPCAM1", new JSONObject().put("deviceId", "UPCAM1").put("canBeUpgrade", true)
                        .put("version", "V2.800.0000000.1.R.230101").put("lastVersion", "V2.800.0000000.2.R.240101")
                        .put("upgradeVersionUrl", "https://packages.example/UPCAM1/2.bin").put("lastVersionDesc", "Fixes"));
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("UPCAM1", 0) != null));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "UPCAM1");

                settings.findViewById(ResourceIds.rl_cloud_upgrade).performClick();
                CloudUpgradeActivityV2 page = Robolectric.buildActivity(CloudUpgradeActivityV2.class, AppStart.nextStartedActivity()).setup().get();
                assertEquals("V2.800.0000000.2.R.240101", ((TextView) page.findViewById(ResourceIds.tv_new_version)).getText().toString());

                page.findViewById(ResourceIds.tv_upgrade_action).performClick();
                Dialog confirm = ShadowDialog.getLatestDialog();
                confirm.findViewById(com.mm.android.care.common.R.id.common_alertdialog_confirm).performClick();
                assertTrue("the cloud takes the upgrade", AppStart.await(() -> cloud.held("upgrade", "UPCAM1") != null));
                assertEquals("https://packages.example/UPCAM1/2.bin", cloud.held("upgrade", "UPCAM1").getString("packageUrl"));
                TextView percent = page.findViewById(ResourceIds.tv_upgrade_percent);
                assertTrue(AppStart.await(() -> page.findViewById(ResourceIds.ll_upgrade_progress).isShown() && "0".contentEquals(percent.getText())));

                cloud.hold("upgrade", "UPCAM1", new JSONObject().put("status", "upgrading").put("percent", "40").put("version", "V2.800.0000000.1.R.230101"));
                assertTrue("the page shows the cloud's progress", AppStart.await(() -> "40".contentEquals(percent.getText())));

                // left (and confirmed) while upgrading, the page tells its opener that an upgrade runs
                page.findViewById(ResourceIds.iv_title_left).performClick();
                ShadowDialog.getLatestDialog().findViewById(com.mm.android.care.common.R.id.common_alertdialog_confirm).performClick();
                assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("isUpgradeStart", false));
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /** A camera as the Dart side hands the cloud's device list over. */
    private static final String CAMERA = "[{\"deviceId\":\"UPCAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"UPCAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\",\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
