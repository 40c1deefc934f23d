/*
 * Checks the unbind flow after the scan step's unbindTip dialog has sent RECORDER to the serial
 * step. Sending that serial again shows the same dialog; its OK keeps the serial step, with the
 * input focused and the soft keyboard up. Typing CAMERA, whose cloud record has no owner field,
 * then brings the deviceAlreadyAdded dialog; its OK closes it and leaves the serial step in place.
 * awaitDialog is shared by every dialog check and asserts both that the dialog is showing and what
 * it says.
 */
package com.mm.android.deviceaddphone.p_scan;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.RECORDER;
import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.type;
import static com.mm.android.deviceaddphone.AddFlow.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Unbinding by a serial that the serial step sends (after the scan step's unbind dialog): a serial
 * that no account holds is shown again to be checked; one that this account holds is refused as
 * already added.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindBySerialTest {

    /** The dialog that the step shows, once shown, with its message. */
    private static Dialog awaitDialog(String message) {
        // A CommonAlertDialog must be the latest dialog and be showing within 5000 ms; an older
        // dialog that has closed does not count.
        assertTrue(AddFlow.await(() -> ShadowDialog.getLatestDialog() instanceof CommonAlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is read from the common_alertdialog_msg view, so only this dialog layout is
        // supported.
        assertEquals(message, ((TextView) dialog.findViewById(R.id.common_alertdialog_msg)).getText().toString());
        return dialog;
    }

    @Test
    public void aSerialNoAccountHoldsIsShownAgainAndOneThisAccountHoldsIsRefused() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AddFlow.signIn();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            CloudStandIn cloud = CloudStandIn.start();
            // CAMERA is held with only its deviceId, unlike UnbindByCodeTest's record, which names
            // another owner; this one is refused below as already added.
            cloud.hold("device", CAMERA, new JSONObject().put("deviceId", CAMERA));

            // The shared helper from UnbindByCodeTest opens the unbind screen and scans RECORDER,
            // which the cloud does not hold.
            try (ActivityController<AddDeviceActivity> screen = UnbindByCodeTest.scanToUnbind(RECORDER)) {
                AddDeviceActivity activity = screen.get();
                // Confirming the first unbindTip dialog must move the flow to the serial step,
                // prefilled with the scanned serial.
                awaitDialog(activity.getString(R.string.unbindTip)).findViewById(R.id.common_alertdialog_confirm).performClick();
                assertTrue(AddFlow.awaitStep(activity, AddEditFragment.class, 2000) instanceof AddEditFragment);
                assertEquals(RECORDER, ((TextView) view(activity, R.id.snInput)).getText().toString());

                // The serial step sends it: the same dialog, whose OK gives the serial back to be checked.
                tap(activity, R.id.nextButton, 500);
                // The input manager is fetched now, so the keyboard state can be checked after the
                // second dialog.
                InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                awaitDialog(activity.getString(R.string.unbindTip)).findViewById(R.id.common_alertdialog_confirm).performClick();
                // The short settle lets focus and the keyboard come up before they are asserted.
                AddFlow.settle(200);
                assertTrue(step(activity) instanceof AddEditFragment);
                assertTrue(view(activity, R.id.snInput).hasFocus());
                // The keyboard must be visible, not just the field focused.
                assertTrue(shadowOf(input).isSoftInputVisible());

                type(activity, R.id.snInput, CAMERA);
                tap(activity, R.id.nextButton, 500);
                // CAMERA passes on to the cloud check and comes back as deviceAlreadyAdded instead
                // of unbindTip.
                Dialog refused = awaitDialog(activity.getString(R.string.deviceAlreadyAdded));
                refused.findViewById(R.id.common_alertdialog_confirm).performClick();
                AddFlow.settle(200);
                // After OK the dialog must be gone and the user left on the serial step to type
                // again.
                assertFalse(refused.isShowing());
                assertTrue(step(activity) instanceof AddEditFragment);
            }
        } finally {
            // Stopping in finally stops the cloud even when a dialog never shows.
            CloudStandIn.stop();
        }
    }
}
