/*
 * Checks the manual path on ScanQrCodePage: the manual_input button opens the serial step, a
 * serial typed there is sent with Next, and the flow reaches device type selection. The serial
 * stored for the add is then compared.
 */
package com.mm.android.deviceaddphone.p_scan;

import static com.mm.android.deviceaddphone.AddFlow.awaitStep;
import static com.mm.android.deviceaddphone.AddFlow.RECORDER;
import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.session.DeviceRepository;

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

/** Adding a device from ScanQrCodePage by its serial, typed by hand. */
@RunWith(RobolectricTestRunner.class)
public class AddBySerialTest {

    @Test
    public void aTypedSerialLeadsToTheDeviceTypeStep() {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddDeviceActivity activity = screen.get();
            // The serial step is reached from the scan step without any scan.
            tap(activity, R.id.manual_input, 500);
            assertTrue(step(activity) instanceof AddEditFragment);

            // The serial is typed in lower case.
            type(activity, R.id.snInput, RECORDER.toLowerCase());
            tap(activity, R.id.nextButton, 500);
            assertTrue(awaitStep(activity, AddDeviceTypeSelectFragment.class, 5000) instanceof AddDeviceTypeSelectFragment);
            // DeviceRepository must hold RECORDER exactly as written, so the lower-case input has
            // to come back in RECORDER's own case by this point.
            assertEquals(RECORDER, DeviceRepository.getAddDeviceInfo().getSn());
        }
    }
}
