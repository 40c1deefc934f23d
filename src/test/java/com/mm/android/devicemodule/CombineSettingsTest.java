package com.mm.android.devicemodule;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.DeviceFunctionCombineActivity;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.base.PlayActivity;
import com.mm.android.playphone.StoredDevices;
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
import resources6.ResourceIds;

/**
 * The play screen's settings entry opens the stored camera's combine settings screen; its setup
 * runs (the configure right from the device-compatible provider, the share state, ring and work
 * mode queries to the cloud) and its rows show.
 */
@RunWith(RobolectricTestRunner.class)
public class CombineSettingsTest {

    @Test
    public void theSettingsScreenShowsItsRows() throws InterruptedException {
        try (ActivityController<MainActivity> controller = StoredDevices.start()) {
            DeviceFunctionCombineActivity settings = open(controller.get(), "CAM1");
            assertTrue("the header row shows", settings.findViewById(ResourceIds.top_bar_view).isShown());
            assertTrue("the device name row shows", settings.findViewById(ResourceIds.device_name_item).isShown());
            assertFalse(settings.isFinishing());
        }
    }

    /**
     * Opens the stored device's play screen as the Dart side does (PlayDevice), taps its settings
     * entry and brings up the settings screen that it starts (its setup runs in onCreate).
     */
    public static DeviceFunctionCombineActivity open(MainActivity main, String deviceId) throws InterruptedException {
        PageRouter.openPageByUrl(main, "ecloud://nativePage/PlayDevice", AppStart.params("deviceId", deviceId, "playMode", 0));
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, AppStart.nextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        PreviewFragment<?> preview = (PreviewFragment<?>) play.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        CommonTitle title = preview.getView().findViewById(ViewIds.common_title);
        title.findParentViewById(CommonTitle.ID_RIGHT2).performClick();

        DeviceFunctionCombineActivity settings = Robolectric.buildActivity(DeviceFunctionCombineActivity.class,
                AppStart.nextStartedActivity()).setup().get();
        return settings;
    }
}
