package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.cloud;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import resources6.ResourceIds;
import resources6.StringRes2;

/**
 * A camera's cloud upgrade page (opened by the settings with the serial and the version that the
 * cloud offers): the confirmed upgrade of a device outside the PaaS platform asks the cloud component
 * for a connection to it, and a refused connection shows the failure and brings the upgrade back.
 * Closed, the page tells the settings screens of that device (by the id that they hold for it) to
 * refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudUpgradeActivityTest {

    @Test
    public void aRefusedUpgradeShowsTheFailure() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AppStart.signIn();
            DeviceEntity camera = new DeviceEntity();
            camera.setSN("UPCAM1");
            camera.setDeviceType(2);
            DeviceDao.getCurrentUserInstance().add(camera);
            DeviceVersion version = new DeviceVersion();
            version.setDeviceSN("UPCAM1");
            version.setSWVersion("1.0");
            version.setCanBeUpgrade(true);
            version.setUpgradeVersion("2.0");
            version.setUpgradeBuild(new java.util.Date(0));

            Intent intent = new Intent(start.get(), CloudUpgradeActivity.class)
                    .putExtra("devSN", "UPCAM1").putExtra("deviceVersion", version);
            CloudUpgradeActivity page = Robolectric.buildActivity(CloudUpgradeActivity.class, intent).setup().get();
            page.findViewById(ResourceIds.upgrade_button).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(com.mm.android.mobilecommon.R.id.common_alertdialog_confirm).performClick();
            AppStart.idle();

            assertEquals(page.getString(StringRes2.upgrade_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, page.findViewById(ResourceIds.upgrade_panel).getVisibility());
        }
    }

    private Bundle upgradeEvent;

    @Subscribe
    public void onEvent(DMSSCommonEvent event) {
        if (DMSSCommonEvent.DEVICE_CLOUD_UPGRAD.equals(event.getCode())) upgradeEvent = event.getBundle();
    }

    @Test
    public void closingThePageTellsTheDevicesSettings() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AppStart.signIn();
            DeviceEntity camera = new DeviceEntity();
            camera.setSN("UPCAM1");
            DeviceDao.getCurrentUserInstance().add(camera);
            ActivityController<CloudUpgradeActivity> page = Robolectric.buildActivity(CloudUpgradeActivity.class,
                    new Intent(start.get(), CloudUpgradeActivity.class).putExtra("devSN", "UPCAM1")).setup();
            EventBus.getDefault().register(this);
            try {
                page.get().findViewById(ResourceIds.title_left_image).performClick();
                page.pause().stop().destroy();
            } finally {
                EventBus.getDefault().unregister(this);
            }
            // the settings hold a cloud device under the id that toDevice gives it
            int settingsId = DeviceDao.getCurrentUserInstance().getDeviceBySN("UPCAM1").toDevice().getId();
            assertEquals(settingsId, upgradeEvent.getInt("deviceId"));
        }
    }
}
