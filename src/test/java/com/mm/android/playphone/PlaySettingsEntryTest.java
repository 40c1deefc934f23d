/*
 * Opens the camera CAM1 on the play screen through PageRouter, finds the title bar inside the
 * hosted PreviewFragment, and checks that its ID_RIGHT2 button is enabled. Clicking it should
 * start DeviceFunctionCombineActivity, carrying the played device in the "device" extra.
 */
package com.mm.android.playphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.preview.camera.PreviewFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prirodex.PageRouter;
import resources5.ViewIds;

/** The play screen's settings entry (title button 3) opens the played camera's device settings. */
@RunWith(RobolectricTestRunner.class)
public class PlaySettingsEntryTest {

    @Test
    public void theSettingsEntryOpensThePlayedCamerasSettings() throws InterruptedException {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            PageRouter.openPageByUrl(controller.get(), "ecloud://nativePage/PlayDevice", AppStart.params("deviceId", "CAM1", "playMode", 0));
            PlayActivity play = Robolectric.buildActivity(PlayActivity.class, AppStart.nextStartedActivity()).setup().get();
            // The two-second idle lets work posted after setup run, so the button's enabled state
            // is read after it.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PreviewFragment<?> preview = (PreviewFragment<?>) play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
            CommonTitle title = preview.getView().findViewById(ViewIds.common_title);
            // The lookup goes through CommonTitle with its own ID_RIGHT2 constant, not through a
            // layout id.
            View settings = title.findParentViewById(CommonTitle.ID_RIGHT2);
            assertTrue(settings.isEnabled());

            settings.performClick();
            Intent intent = AppStart.nextStartedActivity();
            assertEquals(DeviceFunctionCombineActivity.class.getName(), intent.getComponent().getClassName());
            // The extra is a serialized Device; comparing its SN ties the settings page to the
            // camera being played rather than to any stored device.
            assertEquals("CAM1", ((Device) intent.getSerializableExtra("device")).getSN());
        }
    }
}
