/*
 * Checks that the soft AP steps end on SoftAPStep2AutoWifiErrorFragment when the phone is on its
 * home Wi-Fi rather than on the device's hotspot. It reaches the guide through
 * SoftApStepsTest.toSoftApGuide.
 */
package com.mm.android.deviceaddphone.p_softap;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.awaitStep;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static org.junit.Assert.assertTrue;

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

/** The soft AP steps while the phone stays off the device's hotspot end in their error page. */
@RunWith(RobolectricTestRunner.class)
public class SoftApStepsFailureTest {

    @Test
    public void withoutTheDevicesHotspotTheStepsEndInTheirErrorPage() {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            // The helper picks the VTH type, which leads to the soft AP guide for CAMERA.
            AddDeviceActivity activity = SoftApStepsTest.toSoftApGuide(screen, CAMERA);
            // Unlike SoftApStepsTest, which calls joinHotspot here, the phone joins HomeNet, so
            // the device's hotspot is never reached.
            AddFlow.joinWifi("HomeNet");
            tap(activity, R.id.next_button, 1000);
            // The error page must appear within 30 s of pressing Next on the guide.
            assertTrue(awaitStep(activity, SoftAPStep2AutoWifiErrorFragment.class, 30_000) instanceof SoftAPStep2AutoWifiErrorFragment);
        } finally {
            CloudStandIn.stop();
        }
    }
}
