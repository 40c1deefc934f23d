package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cloud.standin.CloudStandIn;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.activitys.ShareHomeActivity;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.share.fragments.ShareUserFragment;
import com.mm.android.mobilecommon.utils.DataBridgeUtil;
import com.ralrevel.bean.DeviceEntity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;
import com.zalletia.frame.utils.SitePage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Sharing a device with another account: the share screen opens on the device (as the device
 * settings open it), the user types the account and shares; the cloud holds the share with the
 * permissions granted, and the screen goes on to the result.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceTest {

    @Test
    public void sharingADeviceWithAnAccountReachesTheCloudAndShowsTheResult() throws Exception {
        try (ActivityController<MainActivity> app = AppStart.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                cloud.hold("site", "S1", new JSONObject().put("id", "S1").put("name", "Shop").put("recentOperatedSite", true));
                cloud.hold("device", "SN1", new JSONObject().put("deviceId", "SN1").put("name", "Porch")
                        .put("siteId", "S1").put("deviceCatalog", "IPC"));
                cloud.hold("user", "bob@example.com", new JSONObject().put("account", "bob@example.com")
                        .put("openUserId", "U2").put("userName", "Bob"));
                AppStart.signIn();
                SitePage.open(app.get(), "S1");
                assertTrue(SitePage.until(() -> DataBridgeUtil.Companion.getGetInstance().findSMBDeviceByDeviceId("SN1") != null));

                DeviceEntity entity = (DeviceEntity) DataBridgeUtil.Companion.getGetInstance().findSMBDeviceByDeviceId("SN1");
                ARouter.getInstance().build("/DeviceModule/activity/ShareHomeActivity")
                        .withSerializable("device", DataBridgeUtil.Companion.getGetInstance().transformSMBDevice(entity, true))
                        .withParcelable("entity", entity)
                        .navigation(app.get());
                Intent intent = AppStart.nextStartedActivity();
                ShareHomeActivity share = Robolectric.buildActivity(ShareHomeActivity.class, intent).setup().get();
                NavHostFragment host = (NavHostFragment) share.getSupportFragmentManager().findFragmentById(R.id.shareNavHostFragment);
                Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
                assertTrue(screen instanceof ShareUserFragment);

                EditText account = screen.requireView().findViewById(R.id.shareInputEdit);
                account.setText("bob@example.com");
                screen.requireView().findViewById(R.id.thirdText).performClick();

                assertTrue(SitePage.until(() -> cloud.held("deviceShare").size() == 1));
                JSONObject held = cloud.held("deviceShare").get(0);
                assertEquals("SN1", held.getString("deviceCode"));
                assertEquals("bob@example.com", held.getString("account"));
                assertEquals("realtime,videoControl,localRecord,message,configure", held.getString("functions"));
                assertTrue(SitePage.until(() -> host.getNavController().getCurrentDestination().getId() == R.id.shareDeviceResultFragment));
            } finally {
                CloudStandIn.stop();
            }
        }
    }
}
