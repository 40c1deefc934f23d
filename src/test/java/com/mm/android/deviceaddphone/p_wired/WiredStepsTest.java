package com.mm.android.deviceaddphone.p_wired;

import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.type;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInDevices;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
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
 * A recorder on the phone's network, not initialised yet, set up by the wired steps from its scanned
 * code: the search on the network finds it, its password is set, and it is added with it.
 */
@RunWith(RobolectricTestRunner.class)
public class WiredStepsTest {

    private static final String NEW_RECORDER = "7L0NVR0001";

    @Test
    public void theRecorderFoundOnTheNetworkIsInitialisedAndAdded() {
        StandInDevices.tell("szSerialNo=" + NEW_RECORDER + " szIP=192.168.1.22 szMac=aa:bb:cc:00:00:03 szDeviceType=NVR"
                + " nPort=37777 byInitStatus=1 wVideoInputCh=4 iIPVersion=4");
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddFlow.joinWifi("HomeNet");
            AddDeviceActivity activity = screen.get();
            AddFlow.scan(activity, "{SN:" + NEW_RECORDER + ",DT:NVR}");
            tap(activity, R.id.nextButton, 2000);
            AddFlow.pickSite("1");
            // A recorder is set up over its cable: power it, join it to the phone's network.
            assertTrue(AddFlow.awaitStep(activity, WiredStep1PowerTipFragment.class, 10_000) instanceof WiredStep1PowerTipFragment);
            tap(activity, R.id.nextButton, 500);
            assertTrue(AddFlow.awaitStep(activity, WiredStep2SameNetTipFragment.class, 2000) instanceof WiredStep2SameNetTipFragment);
            tap(activity, R.id.btn_next, 500);

            assertTrue(AddFlow.awaitStep(activity, InitPwdFragment.class, 10_000) instanceof InitPwdFragment);
            type(activity, R.id.pwdInput, "Admin12345");
            type(activity, R.id.pwdConfirmInput, "Admin12345");
            tap(activity, R.id.pwdNext, 500);
            assertTrue(AddFlow.awaitStep(activity, DeviceDetailFragment.class, 5000) instanceof DeviceDetailFragment);
            assertNotEquals(0, INetSDK.LoginEx2("192.168.1.22", 37777, "admin", "Admin12345", 0, null, null, 0));

            type(activity, R.id.device_name_edit, "Recorder");
            tap(activity, R.id.title_right_text, 500);
            assertTrue(AddFlow.await(activity::isFinishing, 5000));
            assertTrue(DeviceManager.instance().isDevExistBySN(NEW_RECORDER));
        }
    }
}
