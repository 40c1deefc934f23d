package com.mm.android.deviceaddphone.p_wired;

import static com.mm.android.deviceaddphone.AddFlow.step;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInDevices;
import com.mm.android.care.common.base.cloud.db.DeviceManager;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.deviceaddphone.p_deviceDetail.DeviceDetailFragment;
import com.mm.android.deviceaddphone.p_init.InitCloudAccessFragment;
import com.mm.android.deviceaddphone.p_init.InitPwdFragment;
import com.mm.android.deviceaddphone.p_smartconfig.SmartConfigStep0Fragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A recorder on the phone's network, not initialised yet, set up by the wired steps from its scanned
 * code: the search on the network finds it, its password is set, and it is added with it. On the way
 * the user switches to the wireless steps in the menu and back to the wired ones, which returns to
 * the wired step 1 that they left.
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
            Object wiredStep1 = step(activity);
            int depth = activity.getSupportFragmentManager().getBackStackEntryCount();
            // the first-time tip over the step, closed with a tap
            AddFlow.settle(500);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.popupContent).performClick();
            tap(activity, R.id.titleMore, 500);
            tapMenuRow(1); // change to wireless
            assertTrue(AddFlow.awaitStep(activity, SmartConfigStep0Fragment.class, 5000) instanceof SmartConfigStep0Fragment);
            tap(activity, R.id.title_right, 500);
            tapMenuRow(1); // change to hard cable
            assertTrue(AddFlow.awaitStep(activity, WiredStep1PowerTipFragment.class, 5000) instanceof WiredStep1PowerTipFragment);
            assertSame(wiredStep1, step(activity));
            assertEquals(depth, activity.getSupportFragmentManager().getBackStackEntryCount());

            tap(activity, R.id.nextButton, 500);
            assertTrue(AddFlow.awaitStep(activity, WiredStep2SameNetTipFragment.class, 2000) instanceof WiredStep2SameNetTipFragment);
            tap(activity, R.id.btn_next, 500);

            assertTrue(AddFlow.awaitStep(activity, InitPwdFragment.class, 10_000) instanceof InitPwdFragment);
            // The search ended with the tip step it left: no second password step comes over this one.
            Object initPwd = step(activity);
            AddFlow.settle(7000);
            assertSame(initPwd, step(activity));
            type(activity, R.id.pwdInput, "Admin12345");
            type(activity, R.id.pwdConfirmInput, "Admin12345");
            tap(activity, R.id.pwdNext, 500);
            assertTrue(AddFlow.awaitStep(activity, InitCloudAccessFragment.class, 5000) instanceof InitCloudAccessFragment);
            tap(activity, R.id.cloudAccessConfirm, 500);
            assertTrue(AddFlow.awaitStep(activity, DeviceDetailFragment.class, 5000) instanceof DeviceDetailFragment);
            assertNotEquals(0, INetSDK.LoginEx2("192.168.1.22", 37777, "admin", "Admin12345", 0, null, null, 0));

            type(activity, R.id.device_name_edit, "Recorder");
            tap(activity, R.id.title_right_text, 500);
            assertTrue(AddFlow.await(activity::isFinishing, 5000));
            assertTrue(DeviceManager.instance().isDevExistBySN(NEW_RECORDER));
        }
    }

    /** Taps a row of the option menu that is open. */
    private static void tapMenuRow(int position) {
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        menu.layout(0, 0, menu.getMeasuredWidth(), menu.getMeasuredHeight());
        ListView rows = menu.findViewById(R.id.option_list);
        rows.performItemClick(rows.getChildAt(position), position, position);
        AddFlow.settle(500);
    }
}
