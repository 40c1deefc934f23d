/*
 * Checks that the Wi-Fi (smart config) steps end on SmartConfigStep2Fragment with its retry layout
 * shown when the device never answers. The path to the password step is shared with WifiStepsTest
 * through toWifiPassword.
 */
package com.mm.android.deviceaddphone.p_smartconfig;

import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cloud.standin.CloudStandIn;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The Wi-Fi steps for a device that never answers on the network: they end in their retry page. */
@RunWith(RobolectricTestRunner.class)
public class WifiStepsFailureTest {

    @Test
    public void aDeviceThatNeverAppearsOnTheNetworkEndsInTheRetryPage() {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            // The phone joins the network after the screen opens and before the steps that read
            // it.
            AddFlow.joinWifi("HomeNet");
            // The serial differs from CAMERA, the one WifiStepsTest uses to reach InitPwdFragment.
            AddDeviceActivity activity = WifiStepsTest.toWifiPassword(screen, "9Z9ABSENT01");
            tap(activity, R.id.wifi_next, 500);
            // This is the longest wait in these tests, 130 s: the retry layout must be visible on
            // the second step, not merely that step reached.
            assertTrue(AddFlow.await(() -> step(activity) instanceof SmartConfigStep2Fragment
                    && view(activity, R.id.retry_layout).getVisibility() == View.VISIBLE, 130_000));
        } finally {
            // toWifiPassword signs in, so the cloud is stopped in finally whichever step fails.
            CloudStandIn.stop();
        }
    }
}
