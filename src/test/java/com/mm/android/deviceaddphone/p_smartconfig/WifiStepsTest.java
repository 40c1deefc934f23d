package com.mm.android.deviceaddphone.p_smartconfig;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.step;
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
import com.mm.android.deviceaddphone.p_init.InitCloudAccessFragment;
import com.mm.android.deviceaddphone.p_init.InitPwdFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A camera joined to the phone's Wi-Fi by the Wi-Fi steps (smart config), from its scanned code, up to its details. */
@RunWith(RobolectricTestRunner.class)
public class WifiStepsTest {

    /** From ScanQrCodePage, with the code of the given serial, to the network's password step. */
    static AddDeviceActivity toWifiPassword(ActivityController<AddDeviceActivity> screen, String serial) {
        AddDeviceActivity activity = screen.get();
        AddFlow.signIn();
        AddFlow.scan(activity, "{SN:" + serial + ",DT:IPC}");
        tap(activity, R.id.nextButton, 2000);
        AddFlow.pickType(activity, DeviceRepository.WIRELESS_CAMERA);
        AddFlow.pickSite("1");
        assertTrue(AddFlow.awaitStep(activity, SmartConfigStep0Fragment.class, 20_000) instanceof SmartConfigStep0Fragment);
        tap(activity, R.id.smart_config_next, 500);
        assertTrue(AddFlow.awaitStep(activity, SmartConfigStep1Fragment.class, 2000) instanceof SmartConfigStep1Fragment);
        type(activity, R.id.wifi_password, "wifi-pass-1");
        return activity;
    }

    @Test
    public void theCameraThatJoinsTheWifiIsFoundInitialisedAndReachesItsDetails() {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddFlow.joinWifi("HomeNet");
            AddDeviceActivity activity = toWifiPassword(screen, CAMERA);
            tap(activity, R.id.wifi_next, 500);
            // The camera answered the search with its serial, not initialised: its password is set.
            assertTrue(AddFlow.awaitStep(activity, InitPwdFragment.class, 10_000) instanceof InitPwdFragment);
            type(activity, R.id.pwdInput, "Admin12345");
            type(activity, R.id.pwdConfirmInput, "Admin12345");
            tap(activity, R.id.pwdNext, 500);
            assertTrue(AddFlow.awaitStep(activity, InitCloudAccessFragment.class, 5000) instanceof InitCloudAccessFragment);
            assertNotEquals(0, INetSDK.LoginEx2("192.168.1.20", 37777, "admin", "Admin12345", 0, null, null, 0));
            // Its cloud access is set; then the details step, where a signed-in add binds it in the cloud.
            tap(activity, R.id.cloudAccessConfirm, 500);
            assertTrue(AddFlow.awaitStep(activity, DeviceDetailFragment.class, 5000) instanceof DeviceDetailFragment);
        } finally {
            CloudStandIn.stop();
        }
    }
}
