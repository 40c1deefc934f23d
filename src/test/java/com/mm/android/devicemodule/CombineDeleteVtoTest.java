package com.mm.android.devicemodule;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import cloud.standin.CloudStandIn;

import com.mm.android.care.ProviderManager;
import com.mm.android.care.common.base.cloud.db.dao.DeviceDao;
import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialogWithTitle;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.StoredDevices;
import com.mm.android.playphone.preview.door.DoorPreviewFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prirodex.PageRouter;
import resources5.ViewIds;
import resources6.ResourceIds;

/**
 * Deleting a door station from its settings screen, which its play screen's title opens: on the
 * confirm the presenter unbinds it as a door station (UnBindDeviceTask, the SaaS provider's
 * deleteVTO); the cloud drops it and its row leaves the device store.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineDeleteVtoTest {

    @Test
    public void theDeleteRowUnbindsTheDoorStation() throws Exception {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            CloudStandIn cloud = CloudStandIn.start();
            try {
                // Without this entry, the wait for held to return null would pass before any
                // unbind happened.
                cloud.hold("device", "VTO1", new JSONObject().put("deviceId", "VTO1").put("name", "Door").put("siteId", "S1"));
                DeviceDao devices = DeviceDao.getInstance(controller.get(), ProviderManager.getAccountCustomProvider().getUsername(3));
                // Opens the door station's play page by its route, with VTO1 as the deviceId; the
                // started activity is then built and set up by hand.
                PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayVtoDevice", AppStart.params("deviceId", "VTO1"));
                PlayActivity play = Robolectric.buildActivity(PlayActivity.class, AppStart.nextStartedActivity()).setup().get();
                // Advances the main looper by two seconds so that delayed work has run and the
                // preview fragment sits in its container before it is looked up.
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                // The cast fails if the container holds any other fragment, so a wrong play page
                // stops the test here.
                DoorPreviewFragment<?> door = (DoorPreviewFragment<?>) play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
                ((CommonTitle) door.requireView().findViewById(ViewIds.title_bar)).findParentViewById(CommonTitle.ID_RIGHT2).performClick();
                // The title's second right button started the settings screen; its intent is taken
                // from the recorded starts and built into the activity.
                DeviceFunctionCombineActivity settings = Robolectric.buildActivity(DeviceFunctionCombineActivity.class,
                        AppStart.nextStartedActivity()).setup().get();

                settings.findViewById(ResourceIds.rl_delete).performClick();
                AppStart.idle();
                // Only a showing CommonAlertDialogWithTitle counts; AppStart.idle above gives the
                // tap time to show it.
                Dialog confirm = ShadowDialog.getShownDialogs().stream()
                        .filter(d -> d instanceof CommonAlertDialogWithTitle && d.isShowing()).findFirst().orElse(null);
                assertNotNull("the delete asks first", confirm);
                confirm.findViewById(R.id.common_alertdialog_confirm).performClick();

                assertTrue("the cloud drops the door station", AppStart.await(() -> cloud.held("device", "VTO1") == null));
                assertTrue("its row goes", AppStart.await(() -> devices.getDeviceBySN("VTO1") == null));
                // Read without waiting, after VTO1's row is gone, to show that the delete left the
                // other devices alone.
                assertNotNull("the other devices stay", devices.getDeviceBySN("CAM1"));
            } finally {
                CloudStandIn.stop();
            }
        }
    }
}
