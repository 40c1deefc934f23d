package com.mm.android.deviceaddphone.p_init;

import static com.mm.android.deviceaddphone.AddFlow.awaitStep;
import static com.mm.android.deviceaddphone.AddFlow.tap;
import static com.mm.android.deviceaddphone.AddFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.session.DeviceRepository;

import cloud.standin.CloudStandIn;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.StandInDevices;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep1GuideFragment;
import com.mm.android.deviceaddphone.p_softap.SoftAPStep2ManualWifiFragment;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * A new alarm box added from its scanned code, over its hotspot (the soft AP steps): its password
 * step asks the box (through the device SDK) for its password rules; a password longer than the box
 * takes is refused with its maximum, one whose confirmation differs with the mismatch, one that keeps them
 * initialises the box with it. A class of its
 * own: the add flow runs once per process.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmBoxInitStepTest {

    private static final String ALARM_BOX = "8A0BOX0001";

    @Test
    public void theAlarmBoxsPasswordIsCheckedAgainstItsRulesAndInitialisesIt() {
        StandInDevices.tell("szSerialNo=" + ALARM_BOX + " szIP=192.168.1.23 szMac=aa:bb:cc:00:00:04 szDeviceType=ARC szDetailType=ARC2008C-G1"
                + " nPort=37777 byInitStatus=1 iIPVersion=4 nMinPwdLen=8 nMaxPwdLen=12 nCombine=2 szType=Lower,Upper,Number szCharList=#@");
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddDeviceActivity activity = screen.get();
            AddFlow.signIn();
            AddFlow.scan(activity, "{SN:" + ALARM_BOX + ",DT:" + DeviceRepository.ALARM_BOX + "}");
            tap(activity, R.id.nextButton, 2000);
            AddFlow.pickSite("1");
            assertTrue(awaitStep(activity, SoftAPStep1GuideFragment.class, 20_000) instanceof SoftAPStep1GuideFragment);
            // the phone joins the box's hotspot in the system's Wi-Fi settings, and comes back
            AddFlow.joinHotspot(ALARM_BOX, "192.168.1.23");
            tap(activity, R.id.next_button, 1000);
            assertTrue(awaitStep(activity, SoftAPStep2ManualWifiFragment.class, 5000) instanceof SoftAPStep2ManualWifiFragment);
            tap(activity, R.id.softap_step2_manual_tv_wifi_setup, 500);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
            assertTrue(awaitStep(activity, InitPwdFragment.class, 10_000) instanceof InitPwdFragment);

            type(activity, R.id.pwdInput, "Admin12345678");
            type(activity, R.id.pwdConfirmInput, "Admin12345678");
            tap(activity, R.id.pwdNext, 1000);
            String tooLong = activity.getString(R.string.pwdMaxLength, 12);
            assertTrue(AddFlow.await(() -> tooLong.equals(ShadowToast.getTextOfLatestToast()), 5000));

            // a confirmation that differs is refused, and the box isn't initialised with either
            type(activity, R.id.pwdInput, "Admin#12345");
            type(activity, R.id.pwdConfirmInput, "Admin#12346");
            tap(activity, R.id.pwdNext, 1000);
            String mismatch = activity.getString(R.string.pwdMismatch);
            assertTrue(AddFlow.await(() -> mismatch.equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertEquals(0, INetSDK.LoginEx2("192.168.1.23", 37777, "admin", "Admin#12345", 0, null, null, 0));

            type(activity, R.id.pwdConfirmInput, "Admin#12345");
            tap(activity, R.id.pwdNext, 1000);
            assertTrue(AddFlow.await(() -> INetSDK.LoginEx2("192.168.1.23", 37777, "admin", "Admin#12345", 0, null, null, 0) != 0, 20_000));
        } finally {
            CloudStandIn.stop();
        }
    }
}
