package com.mm.android.deviceaddphone.p_scan;

import static com.mm.android.deviceaddphone.AddFlow.scan;
import static com.mm.android.deviceaddphone.AddFlow.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.prirodex.PageRouter;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * ScanQrCodePage opened by the Dart side to read a code for itself (a scanType other than adding):
 * the scan step checks the code as that scanType asks, hands it back as the `handleDecodeResult`
 * event and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanForDartTest {

    private static ActivityController<AddDeviceActivity> open(ActivityController<MainActivity> start, String scanType) {
        PageRouter.openPageByUrl(start.get(), "ecloud://nativePage/ScanQrCodePage",
                AppStart.params("scanType", scanType, "deviceId", AddFlow.CAMERA));
        return AddFlow.open(AppStart.nextStartedActivity());
    }

    /** The event that the Dart side got (the engine stand-in logs each event it is handed). */
    private static boolean sentToDart(String code) {
        return ShadowLog.getLogsForTag("FlutterBoost").stream()
                .anyMatch(log -> log.msg.equals("event to Flutter: handleDecodeResult {scanResult=" + code + "}"));
    }

    @Test
    public void aCodeWithoutTheAskedDeviceTypeIsRefusedAndOthersGoToTheDartSide() {
        try (ActivityController<MainActivity> start = AppStart.start()) {
            try (ActivityController<AddDeviceActivity> screen = open(start, "association_device")) {
                AddDeviceActivity activity = screen.get();
                assertTrue(step(activity) instanceof AddScanFragmentV2);
                scan(activity, "{SN:" + AddFlow.CAMERA + "}");
                assertEquals(activity.getString(R.string.no_device_type_tip), ShadowToast.getTextOfLatestToast());
                assertFalse(activity.isFinishing());

                String code = "{\"SN\":\"" + AddFlow.CAMERA + "\",\"DeviceType\":\"IPC\"}";
                scan(activity, code);
                assertTrue(sentToDart(code));
                assertTrue(activity.isFinishing());
            }
            // A password reset's code goes through the add flow's decoder first.
            try (ActivityController<AddDeviceActivity> screen = open(start, "lan_reset_password")) {
                AddDeviceActivity activity = screen.get();
                String code = "{SN:" + AddFlow.CAMERA + ",DT:IPC}";
                scan(activity, code);
                assertTrue(AddFlow.await(activity::isFinishing, 5000));
                assertTrue(sentToDart(code));
            }
        }
    }
}
