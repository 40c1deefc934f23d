/*
 * Checks that a scanned device whose cloud record names another owner ends the serial step on
 * BindByOtherFragment. Its tip text must carry that owner. The cloud record is set up after the
 * screen opens and before the code is scanned and Next is pressed.
 */
package com.mm.android.deviceaddphone.p_scan;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cloud.standin.CloudStandIn;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A scanned device that the cloud says another account holds: the serial step shows the screen that says so. */
@RunWith(RobolectricTestRunner.class)
public class BoundByOtherTest {

    @Test
    public void aDeviceOfAnotherAccountEndsOnItsBoundByOtherScreen() throws Exception {
        // Unlike the other scan tests, no tellDevices call comes first here.
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddDeviceActivity activity = screen.get();
            // Sign-in comes before the record is held and before the scan, so Next is pressed
            // while signed in.
            AddFlow.signIn();
            // The owner value set here is the same one the tip text is later expected to contain.
            CloudStandIn.start().hold("device", CAMERA, new JSONObject().put("deviceId", CAMERA).put("owner", "other@example.com"));
            AddFlow.scan(activity, "{SN:" + CAMERA + ",DT:IPC}");
            tap(activity, R.id.nextButton, 500);
            assertTrue(AddFlow.awaitStep(activity, BindByOtherFragment.class, 5000) instanceof BindByOtherFragment);
            // The expected text is built from the device_add_be_bind_by_other format with the held
            // owner put in, so a change to that string resource keeps the test in step.
            assertEquals(String.format(activity.getString(R.string.device_add_be_bind_by_other), "other@example.com"),
                    ((TextView) view(activity, R.id.tip_text)).getText().toString());
        } finally {
            // Stopping in finally stops the cloud even when an assert or the setup above throws.
            CloudStandIn.stop();
        }
    }
}
