package com.mm.android.deviceaddphone.p_softap;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.awaitStep;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.type;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.session.DeviceRepository;

import cloud.standin.CloudStandIn;

import com.company.NetSDK.INetSDK;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceDetailFragment;
import com.mm.android.deviceaddphone.p_init.InitPwdFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A device of a type that is set up over its own hotspot (soft AP), from its scanned code: with the
 * phone on the camera's hotspot the camera is initialised, takes the network and comes online.
 */
@RunWith(RobolectricTestRunner.class)
public class SoftApStepsTest {

    /** From ScanQrCodePage, with the code of the given serial, to the soft AP guide. */
    static AddDeviceActivity toSoftApGuide(ActivityController<AddDeviceActivity> screen, String serial) {
        AddDeviceActivity activity = screen.get();
        AddFlow.signIn();
        AddFlow.scan(activity, "{SN:" + serial + ",DT:IPC}");
        tap(activity, R.id.nextButton, 2000);
        // A door station's indoor unit is set up over its hotspot.
        AddFlow.pickType(activity, DeviceRepository.VTH);
        AddFlow.pickSite("1");
        assertTrue(awaitStep(activity, SoftAPStep1GuideFragment.class, 20_000) instanceof SoftAPStep1GuideFragment);
        return activity;
    }

    @Test
    public void theCameraOnWhoseHotspotThePhoneIsIsInitialisedAndComesOnline() {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddDeviceActivity activity = toSoftApGuide(screen, CAMERA);
            AddFlow.joinHotspot(CAMERA, "192.168.1.20");
            tap(activity, R.id.next_button, 1000);
            assertTrue(awaitStep(activity, InitPwdFragment.class, 10_000) instanceof InitPwdFragment);

            type(activity, R.id.pwdInput, "Admin12345");
            type(activity, R.id.pwdConfirmInput, "Admin12345");
            tap(activity, R.id.pwdNext, 1000);
            assertTrue(String.valueOf(AddFlow.step(activity)), awaitStep(activity, DeviceDetailFragment.class, 20_000) instanceof DeviceDetailFragment);
            assertNotEquals(0, INetSDK.LoginEx2("192.168.1.20", 37777, "admin", "Admin12345", 0, null, null, 0));
        } finally {
            CloudStandIn.stop();
        }
    }
}
