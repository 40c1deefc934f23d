package com.ralrevel.add_device.link;

import static com.mm.android.deviceaddphone.AddFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.session.DeviceRepository;

import cloud.standin.CloudStandIn;

import com.company.NetSDK.StandInDevices;
import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.ralrevel.add_device.ui.adapter.NetworkSetupMethodAdapter2;
import com.ralrevel.add_device.ui.add_type.SmbChooseAddTypeActivity;
import com.ralrevel.add_device.ui.guide.SmbAddDeviceGuideActivity;
import com.ralrevel.add_device.ui.link.SmbLinkActivity;
import com.ralrevel.add_device.ui.pwd.SmbValidateDevicePasswordActivity;
import com.ralrevel.add_device.ui.result.SmbLinkResultActivity;
import com.ralrevel.add_device.ui.view.CommonInput;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An alarm hub on the phone's network, set up by the other add flow's LAN way from its code scanned
 * on ScanQrCodePage: guide, link, the hub's password; once the hub is online in the cloud the flow
 * binds it in the picked site and ends on its success page, whose save names it.
 */
@RunWith(RobolectricTestRunner.class)
public class HubLanStepsTest {
    private static final String HUB = "5B07654321";

    /** The next activity that the flow started, set up. */
    private static <T extends Activity> T started(Class<T> screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
                T activity = Robolectric.buildActivity(screen, intent).setup().get();
                settle(500);
                return activity;
            }
            settle(100);
            Thread.sleep(20);
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    @Test
    public void theHubOnTheNetworkIsBoundAndNamedOnTheSuccessPage() throws Exception {
        StandInDevices.tell("szSerialNo=" + HUB + " szIP=192.168.1.30 szMac=aa:bb:cc:00:00:09 szDeviceType=ARC3408H"
                + " nPort=37777 byInitStatus=2 szUserName=admin szPassWord=Admin12345 iIPVersion=4");
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            AddFlow.signIn();
            AddFlow.joinWifi("HomeNet");
            AddDeviceActivity activity = screen.get();
            AddFlow.scan(activity, "{SN:" + HUB + ",DT:ARC3408H}");
            AddFlow.tap(activity, R.id.nextButton, 2000);
            AddFlow.pickType(activity, DeviceRepository.MODEL_ARC3408H);
            AddFlow.pickSite("1");

            SmbChooseAddTypeActivity ways = started(SmbChooseAddTypeActivity.class);
            RecyclerView list = ways.findViewById(R.id.rv);
            NetworkSetupMethodAdapter2 methods = (NetworkSetupMethodAdapter2) list.getAdapter();
            for (int i = 0; i < methods.getItemCount(); i++) {
                list.scrollToPosition(i);
                settle(100);
                if (methods.getItem(i).getAddType() == 2) list.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
            ways.findViewById(R.id.btnNextStep).performClick();
            started(SmbAddDeviceGuideActivity.class).findViewById(R.id.bottomButton).performClick();
            SmbLinkActivity link = started(SmbLinkActivity.class);

            // The link asks for the hub's password, on a page whose result it waits for.
            SmbValidateDevicePasswordActivity password = started(SmbValidateDevicePasswordActivity.class);
            ((CommonInput) password.findViewById(R.id.passwordInput)).getInputEditText().setText("Admin12345");
            password.findViewById(R.id.confirmBtn).performClick();
            shadowOf(link).receiveResult(password.getIntent(), Activity.RESULT_OK, shadowOf(password).getResultIntent());
            settle(3000);
            // The hub joins the cloud.
            CloudStandIn.start().hold("device", HUB, new JSONObject().put("deviceId", HUB).put("status", "online"));

            SmbLinkResultActivity result = started(SmbLinkResultActivity.class);
            assertTrue(result.getIntent().getParcelableExtra("linkResult") instanceof AddMode.SoundMode);
            assertTrue(result.findViewById(R.id.deviceNameInput).isShown());
            assertEquals("S1", CloudStandIn.start().held("device", HUB).getString("siteId"));

            // The page's save names the hub and closes the flow.
            ((CommonInput) result.findViewById(R.id.deviceNameInput)).getInputEditText().setText("Hall hub");
            result.findViewById(R.id.button).performClick();
            for (int i = 0; i < 50 && !result.isFinishing(); i++) settle(100);
            assertTrue(result.isFinishing());
            assertEquals("Hall hub", CloudStandIn.start().held("device", HUB).getString("name"));
        } finally {
            CloudStandIn.stop();
        }
    }
}
