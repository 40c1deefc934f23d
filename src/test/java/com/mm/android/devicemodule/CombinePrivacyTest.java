package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.privacymode.PrivacyModeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.EncryptionPasswordActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption.VideoEncryptionActivity;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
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
import org.robolectric.shadows.ShadowDialog;

import resources6.ResourceIds;

/**
 * Privacy mode from the settings screen: the privacy row opens the privacy screen, which asks the
 * cloud for the camera's privacy switch; turning it on sends the switch to the cloud, and the
 * screen shows it on. Video encryption, off, is turned on through the page that sets its password.
 */
@RunWith(RobolectricTestRunner.class)
public class CombinePrivacyTest {

    @Test
    public void thePrivacySwitchGoesToTheCloudAndShowsOn() throws Exception {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            try {
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");

                View row = settings.findViewById(ResourceIds.rl_privacy);
                assertTrue("the privacy row shows", row.isShown());
                row.performClick();
                PrivacyModeActivity privacy = Robolectric.buildActivity(PrivacyModeActivity.class, AppStart.nextStartedActivity()).setup().get();
                CommonItemView item = privacy.findViewById(ResourceIds.privacyModeItem);
                View toggle = item.findViewById(ViewIds.SWITCH_IV);
                // the cloud holds no privacy switch for the camera: the screen shows it off
                assertTrue("the switch shows", AppStart.await(() -> toggle.isShown()));
                assertFalse(item.getSwitchOpen());

                toggle.performClick();
                assertTrue("the cloud holds the switch on", AppStart.await(() -> {
                    JSONObject held = cloud.held("ability", "CAM1/device");
                    return held != null && "on".equals(held.optString("ccss"));
                }));
                assertTrue("the screen shows it on", AppStart.await(() -> item.getSwitchOpen() && toggle.isShown()));

                encryptionOn(settings);
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /**
     * With encryption off, the encryption row's switch opens the page that sets the encryption
     * password, with no question about turning encryption off.
     */
    private static void encryptionOn(DeviceFunctionCombineActivity settings) {
        settings.findViewById(ResourceIds.rl_encrypt).performClick();
        VideoEncryptionActivity encryption = Robolectric.buildActivity(VideoEncryptionActivity.class, AppStart.nextStartedActivity()).setup().get();
        View toggle = encryption.findViewById(ResourceIds.encrypt_switch);
        assertFalse("encryption is off", toggle.isSelected());
        toggle.performClick();
        Intent next = AppStart.nextStartedActivity();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse("no question about turning it off", shown instanceof CommonAlertDialog && shown.isShowing());
        assertNotNull("the password page opens", next);
        assertEquals(EncryptionPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SettingPassword", next.getStringExtra("password_type"));
    }

    /** A camera with the privacy mode ability, as the Dart side hands the cloud's device list over. */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"ability\":\"CCSS\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";
}
