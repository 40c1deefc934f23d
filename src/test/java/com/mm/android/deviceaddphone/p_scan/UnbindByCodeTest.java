/*
 * Drives the unbind-by-code flow that the Dart side starts, for two scanned serials, against a
 * cloud holding one device record. scanToUnbind calls go_UnbindScancode, waits for the started
 * AddDeviceActivity, checks that it is on the scan step and hands it a code. It returns the open
 * screen, which the caller then closes. A device held by another owner must start
 * DeviceUnbindAppealPage with the cloud's authCode. A serial with no record must bring up the
 * unbindTip dialog instead.
 */
package com.mm.android.deviceaddphone.p_scan;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.RECORDER;
import static com.mm.android.deviceaddphone.AddFlow.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import cloud.standin.CloudStandIn;

import com.mm.android.care.common.base.dialog.CommonAlertDialog;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.talberel.ecloud.fnativelib.ExBoostFlutterActivity;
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

import java.util.Map;

/**
 * Unbinding a device by its code, as the Dart side starts it (go_UnbindScancode): the scan step in
 * unbind mode asks the cloud for the appeal's code of the scanned device and goes on as it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindByCodeTest {

    /** The Dart side's go_UnbindScancode; the screen it starts, after the scanner handed it the serial's code. */
    static ActivityController<AddDeviceActivity> scanToUnbind(String serial) {
        // The plugin call carries empty params; the screen is expected to come from the intent it
        // starts, not from any return value.
        AppStart.callDart("common_flutter_plugin", "go_UnbindScancode", AppStart.params(), null);
        // Failing here, on a null result, stops the test at once and not later inside open.
        Intent started = AddFlow.awaitStarted(AddDeviceActivity.class, 2000);
        assertNotNull(started);
        ActivityController<AddDeviceActivity> screen = AddFlow.open(started);
        // Even in unbind mode, the screen must open on the same AddScanFragmentV2 step as the add
        // flow.
        assertTrue(step(screen.get()) instanceof AddScanFragmentV2);
        // Only one code shape, the braced SN/DT form, is used for both serials.
        AddFlow.scan(screen.get(), "{SN:" + serial + ",DT:IPC}");
        return screen;
    }

    @Test
    public void aDeviceOfAnotherAccountOpensTheAppealWithTheCloudsCodeAndOneNotBoundIsRefused() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AddFlow.signIn();
            // The camera permission is granted before any unbind screen is opened.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            CloudStandIn cloud = CloudStandIn.start();
            // Only CAMERA gets a record, owned by another address, so the two scans below take
            // different branches.
            cloud.hold("device", CAMERA, new JSONObject().put("deviceId", CAMERA).put("owner", "other@example.com"));

            try (ActivityController<AddDeviceActivity> screen = scanToUnbind(CAMERA)) {
                // The flutter page is awaited as started from the unbind screen itself, with a
                // 5000 ms limit.
                Intent page = AddFlow.awaitStarted(ExBoostFlutterActivity.class, 5000, screen.get());
                assertNotNull(page);
                assertEquals("ecloud://flutterPage/DeviceUnbindAppealPage", page.getStringExtra("url"));
                Map<?, ?> params = (Map<?, ?>) page.getSerializableExtra("url_param");
                assertEquals(CAMERA, params.get("deviceId"));
                // The authCode passed to the page must equal the first appeal record the cloud now
                // holds, so the code comes from the cloud's own answer.
                assertEquals(cloud.held("appeal").get(0).getString("authCode"), params.get("authCode"));
            }

            // RECORDER has no cloud record, so this scan must end in the CommonAlertDialog and not
            // in the appeal page.
            try (ActivityController<AddDeviceActivity> screen = scanToUnbind(RECORDER)) {
                assertTrue(AddFlow.await(() -> ShadowDialog.getLatestDialog() instanceof CommonAlertDialog
                        && ShadowDialog.getLatestDialog().isShowing(), 5000));
                assertEquals(screen.get().getString(R.string.unbindTip), ((TextView) ShadowDialog.getLatestDialog()
                        .findViewById(R.id.common_alertdialog_msg)).getText().toString());
            }
        } finally {
            // The cloud is stopped in finally, so it stops whichever assert fails.
            CloudStandIn.stop();
        }
    }
}
