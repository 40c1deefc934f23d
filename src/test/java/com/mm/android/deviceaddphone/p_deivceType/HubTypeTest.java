package com.mm.android.deviceaddphone.p_deivceType;

import static com.mm.android.deviceaddphone.AddFlow.tap;
import static org.junit.Assert.assertNotNull;

import app.session.DeviceRepository;

import cloud.standin.CloudStandIn;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.ralrevel.add_device.ui.add_type.SmbChooseAddTypeActivity;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * An alarm hub of a kind that the other add flow sets up, picked on the device type step: its serial
 * goes to that flow (goDevAddV2Page, with no site or unbind info yet), which asks the cloud about it
 * and, for a hub that has never been online, asks how to set up its network.
 */
@RunWith(RobolectricTestRunner.class)
public class HubTypeTest {

    @Test
    public void theHubTypeHandsTheSerialToTheOtherAddFlow() {
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddDeviceActivity activity = screen.get();
            AddFlow.signIn();
            AddFlow.scan(activity, "{SN:5B01234567,DT:ARC3408H}");
            tap(activity, R.id.nextButton, 2000);
            AddFlow.pickType(activity, DeviceRepository.MODEL_ARC3408H);
            assertNotNull(AddFlow.awaitStarted(SmbChooseAddTypeActivity.class, 5000, activity));
        } finally {
            CloudStandIn.stop();
        }
    }
}
