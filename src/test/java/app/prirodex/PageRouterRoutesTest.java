/*
 * Checks that PageRouter.openPageByUrl turns ecloud nativePage URLs into ARouter-routed screens,
 * here without a sign-in. MainHomePage must start FrameActivity with FLAG_ACTIVITY_CLEAR_TASK set.
 * ScanQrCodePage must start AddDeviceActivity with scanType and deviceId as string extras. The
 * last check expects ProviderManager to return CareDiff as the variant diff provider.
 */
package app.prirodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mm.android.care.ProviderManager;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.talberel.variant.care.CareDiff;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.frame.ui.FrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The Dart side opens native pages through PageRouter.openPageByUrl; ecloud native pages go through
 * ARouter, whose route tables the build makes with ARouter's annotation processor.
 */
@RunWith(RobolectricTestRunner.class)
public class PageRouterRoutesTest {

    @Test
    public void nativePagesOpenTheirRoutedScreensAndProvidersResolve() {
        try (ActivityController<MainActivity> controller = AppStart.start()) {
            MainActivity activity = controller.get();

            PageRouter.openPageByUrl(activity, "ecloud://nativePage/MainHomePage", AppStart.params());
            Intent home = AppStart.nextStartedActivity();
            assertEquals(FrameActivity.class.getName(), home.getComponent().getClassName());
            // Masking with the flag tests that bit alone, so other flags on the intent do not
            // affect the check.
            assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);

            AppStart.idle();
            PageRouter.openPageByUrl(activity, "ecloud://nativePage/ScanQrCodePage",
                    AppStart.params("scanType", "qrCode", "deviceId", "SN1"));
            Intent add = AppStart.nextStartedActivity();
            // The route for this page is taken from the processor-made tables, so the intent must
            // name AddDeviceActivity exactly.
            assertEquals(AddDeviceActivity.class.getName(), add.getComponent().getClassName());
            assertEquals("qrCode", add.getStringExtra("scanType"));
            assertEquals("SN1", add.getStringExtra("deviceId"));

            // A provider in a table that the processor made resolves by its path.
            assertTrue(ProviderManager.getVariantDiffProvider() instanceof CareDiff);
        }
    }
}
