/*
 * Checks that the serial step refuses two bad inputs with the snInvalid toast and stays open. The
 * first is a scanned code in the colon form whose serial is not valid; the second is a typed
 * serial. Both are sent with Next on the same screen.
 */
package com.mm.android.deviceaddphone.p_scan;

import static com.mm.android.deviceaddphone.AddFlow.scan;
import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A code or serial that is no device's serial is refused at the serial step, which stays. */
@RunWith(RobolectricTestRunner.class)
public class WrongCodeTest {

    @Test
    public void aCodeWithoutAValidSerialAndASerialOfOtherCharactersAreRefused() {
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddDeviceActivity activity = screen.get();
            // The code uses the colon form that AddByCodeTest accepts, so the scan reaches the
            // serial step and the check happens on Next.
            scan(activity, "X:Y");
            tap(activity, R.id.nextButton, 500);
            // The toast is awaited before its text is read, because it may appear only after
            // Next's work is done.
            assertTrue(AddFlow.await(() -> ShadowToast.getLatestToast() != null, 2000));
            assertEquals(activity.getString(R.string.snInvalid), ShadowToast.getTextOfLatestToast());
            assertTrue(step(activity) instanceof AddEditFragment);

            // Clearing the toast record makes the next await wait for a new toast; without it, the
            // first refusal would pass the second check.
            ShadowToast.reset();
            // The typed value contains a space and replaces the scanned one in snInput.
            type(activity, R.id.snInput, "6K0ABC 1234");
            tap(activity, R.id.nextButton, 500);
            assertTrue(AddFlow.await(() -> ShadowToast.getLatestToast() != null, 2000));
            assertEquals(activity.getString(R.string.snInvalid), ShadowToast.getTextOfLatestToast());
            // After each refusal the flow must still be on AddEditFragment.
            assertTrue(step(activity) instanceof AddEditFragment);
        }
    }
}
