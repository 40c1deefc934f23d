/*
 * Runs the whole share flow inside the app that AppStart starts. First the cloud is seeded with
 * the camera and with the account's user. The camera's device list is then pushed through the Dart
 * channel, and the test waits until ChannelDao stores its channel before opening the settings
 * through CombineSettingsTest.open. Clicks then lead from the settings to ShareHomeActivity, whose
 * nav host shows ShareUserFragment, and the activity is recreated partway through. The checks look
 * at both the share request the cloud holds and the fragment the nav host ends on. Each screen
 * change is polled with AppStart.await through shown.
 */
package com.mm.android.devicemodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cloud.standin.CloudStandIn;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.activitys.ShareHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.dialog.ShareChannelSelectDialog;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.ShareUserFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.base.ShareUserEditFragment;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.share_result.ShareDeviceResultFragment;
import com.mm.android.devicemodule.devicemanager_phone.widget.DeviceShareInputLayout;
import com.mm.android.care.ProviderManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import resources6.ResourceIds;

/**
 * Sharing a device from its settings screen: the share row opens the share screen; an account typed
 * there and the share button send the share to the cloud, which holds it, and the result screen
 * shows the account shared with. The share screen made again (the phone turned) with its channel
 * picker open comes back and still shares.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineShareTest {

    @Test
    public void theShareRowSharesTheDeviceWithAnAccount() throws Exception {
        // The inner finally stops the cloud before this try closes the controller.
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            // started before the sign-in, so that the device cloud's TLS client made by it trusts it
            CloudStandIn cloud = CloudStandIn.start();
            // The finally stops the cloud even when an assertion fails partway.
            try {
                // This record matches the CAMERA list pushed below: the same id, name, site and
                // one channel "0" named "Front".
                cloud.hold("device", "CAM1", new JSONObject().put("deviceId", "CAM1").put("name", "Camera").put("siteId", "S1")
                        .put("deviceCatalog", "IPC").put("channels", new JSONArray()
                                .put(new JSONObject().put("channelId", "0").put("channelName", "Front"))));
                AppStart.signIn();
                AppStart.callDart("common_flutter_plugin", "notifyDeviceInfo", AppStart.params("deviceInfos", CAMERA), null);
                // The DAO is looked up under the signed-in account's username, so the wait below
                // polls the store for this user.
                ChannelDao channels = ChannelDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                // Channel number 0 matches channelId "0" in CAMERA, and the settings open only
                // once that channel is stored.
                assertTrue(AppStart.await(() -> channels.getChannelBySNAndNum("CAM1", 0) != null));
                // Keyed by the account the form types later, so this must be held before the share
                // button is pressed.
                cloud.hold("user", "ann@example.com", new JSONObject().put("openUserId", "open2").put("userName", "Ann").put("avatar", ""));
                DeviceFunctionCombineActivity settings = CombineSettingsTest.open(controller.get(), "CAM1");

                settings.findViewById(ResourceIds.rl_share).performClick();
                // The click only records the start intent, so the share activity is built from
                // that intent by hand.
                ActivityController<ShareHomeActivity> share = Robolectric.buildActivity(ShareHomeActivity.class, AppStart.nextStartedActivity()).setup();
                // This host belongs to the activity before recreate, and the host is looked up
                // again after it.
                NavHostFragment first = (NavHostFragment) share.get().getSupportFragmentManager().findFragmentById(ResourceIds.shareNavHostFragment);
                assertTrue(AppStart.await(() -> shown(first) instanceof ShareUserFragment));
                // the phone turned with the channel picker open: the screen comes back without the
                // picker, whose answer would reach nothing
                shown(first).requireView().findViewById(ResourceIds.secondLinear).performClick();
                // The same tag is used to find the dialog before and after recreate.
                String picker = ShareChannelSelectDialog.Companion.getTag();
                assertTrue("the picker shows", AppStart.await(() -> share.get().getSupportFragmentManager().findFragmentByTag(picker) != null));
                // Destroys and rebuilds the activity with its saved state, as a configuration
                // change would.
                share.recreate();
                NavHostFragment host = (NavHostFragment) share.get().getSupportFragmentManager().findFragmentById(ResourceIds.shareNavHostFragment);
                assertTrue(AppStart.await(() -> shown(host) instanceof ShareUserFragment));
                assertNull("without the picker", share.get().getSupportFragmentManager().findFragmentByTag(picker));
                // The form is read from the rebuilt host, not from the first one.
                Fragment form = shown(host);
                ((DeviceShareInputLayout) form.requireView().findViewById(ResourceIds.deviceShareInput)).setText("ann@example.com");
                form.requireView().findViewById(ResourceIds.thirdText).performClick();

                assertTrue("the cloud holds the share", AppStart.await(() -> !cloud.held("deviceShare").isEmpty()));
                // Only the first held share is read, and it must carry the device's code and the
                // typed account.
                JSONObject held = cloud.held("deviceShare").get(0);
                assertEquals("CAM1", held.getString("deviceCode"));
                assertEquals("ann@example.com", held.getString("account"));
                assertTrue("the result shows", AppStart.await(() -> shown(host) instanceof ShareDeviceResultFragment));
                // The result screen nests the user shown in its own child fragment manager under
                // userContainer.
                assertTrue("with the account shared with", AppStart.await(() ->
                        shown(host).getChildFragmentManager().findFragmentById(ResourceIds.userContainer) instanceof ShareUserEditFragment));
            } finally {
                CloudStandIn.stop();
            }
        }
    }

    /** A camera with one channel, as the Dart side hands the cloud's device list over. */
    private static final String CAMERA = "[{\"deviceId\":\"CAM1\",\"name\":\"Camera\",\"deviceCatalog\":\"IPC\","
            + "\"deviceModel\":\"IPC-HFW1230\",\"siteId\":\"S1\",\"siteName\":\"Home\",\"sourceType\":\"\",\"status\":1,"
            + "\"channels\":[{\"deviceId\":\"CAM1\",\"channelId\":\"0\",\"channelName\":\"Front\",\"channelSn\":\"\","
            + "\"onlineStatus\":1,\"resolutions\":[]}]}]";

    /**
     * Returns the nav host's current destination. Before the graph shows one this may be null, and
     * instanceof on null is false, so the awaits keep polling.
     */
    private static Fragment shown(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
