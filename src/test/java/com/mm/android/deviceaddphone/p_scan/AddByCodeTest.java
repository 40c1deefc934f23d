/*
 * Checks that the scan step hands a scanned code to the serial step with the serial already filled
 * in, for two code shapes, and that Next then leads on to device type selection. The app is
 * started through AppStart, and ScanQrCodePage is opened from its main activity. One screen serves
 * both codes, because Back from the serial step returns to the scan step.
 */
package com.mm.android.deviceaddphone.p_scan;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.awaitStep;
import static com.mm.android.deviceaddphone.AddFlow.scan;
import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.deviceaddphone.p_deivceType.AddDeviceTypeSelectFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Adding a device from ScanQrCodePage by the code on it, as the scanner hands it over. */
@RunWith(RobolectricTestRunner.class)
public class AddByCodeTest {

    @Test
    public void aScannedCodeGivesTheSerialStepItsSerialAndThenTheDeviceTypeStep() {
        AddFlow.tellDevices();
        // Both controllers are closed by the try in reverse order, so the add screen closes before
        // the main activity.
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddDeviceActivity activity = screen.get();
            // Before any code is handed over, the screen must start on the scan step.
            assertTrue(step(activity) instanceof AddScanFragmentV2);

            // A code of the serial and a colon, with no device type after it, gives the serial too.
            scan(activity, CAMERA + ":");
            // The colon form alone is enough to leave the scan step and fill snInput with the part
            // before the colon.
            assertTrue(step(activity) instanceof AddEditFragment);
            assertEquals(CAMERA, ((TextView) view(activity, R.id.snInput)).getText().toString());
            // The settle after Back lets the step change finish before the check reads the current
            // step.
            activity.onBackPressed();
            AddFlow.settle(500);
            assertTrue(step(activity) instanceof AddScanFragmentV2);

            // This is the braced form with SN and DT keys, handed over on the same screen after
            // going back.
            scan(activity, "{SN:" + CAMERA + ",DT:IPC}");
            assertTrue(step(activity) instanceof AddEditFragment);
            assertEquals(CAMERA, ((TextView) view(activity, R.id.snInput)).getText().toString());

            // Next is only pressed for the second code, so only this path to the type step is
            // checked.
            tap(activity, R.id.nextButton, 500);
            assertTrue(awaitStep(activity, AddDeviceTypeSelectFragment.class, 5000) instanceof AddDeviceTypeSelectFragment);
        }
    }
}
