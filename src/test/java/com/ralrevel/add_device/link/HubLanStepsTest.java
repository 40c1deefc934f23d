package com.ralrevel.add_device.link;

import static com.mm.android.deviceaddphone.AddFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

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
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * An alarm hub on the phone's network, set up by the other add flow's LAN way from its code scanned
 * on ScanQrCodePage: guide, link, the hub's password; once the hub is online in the cloud the flow
 * binds it in the picked site and ends on its success page, whose save names it.
 */
@RunWith(RobolectricTestRunner.class)
public class HubLanStepsTest {
    static final String HUB = "5B07654321";

    /** The next activity that the flow started, set up. */
    static <T extends Activity> T started(Class<T> screen) {
        Intent intent = AddFlow.awaitStarted(screen, 10_000);
        if (intent == null) throw new AssertionError(screen.getSimpleName() + " not started");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(500);
        return activity;
    }

    /** The hub on the phone's network, scanned on ScanQrCodePage; the other flow's way of the given type, its guide passed. */
    static void toWay(ActivityController<AddDeviceActivity> screen, int addType) throws Exception {
        StandInDevices.tell("szSerialNo=" + HUB + " szIP=192.168.1.30 szMac=aa:bb:cc:00:00:09 szDeviceType=ARC3408H"
                + " nPort=37777 byInitStatus=2 szUserName=admin szPassWord=Admin12345 iIPVersion=4");
        AddFlow.signIn();
        // The phone is on the home Wi-Fi (2.4 GHz) and lets the app use its location.
        AddFlow.joinWifi("HomeNet");
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()).setFrequency(2437);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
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
            if (methods.getItem(i).getAddType() == addType) list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        ways.findViewById(R.id.btnNextStep).performClick();
        started(SmbAddDeviceGuideActivity.class).findViewById(R.id.bottomButton).performClick();
    }

    /** The link asks for the hub's password, on a page whose result it waits for: the user gives it. */
    static void givePassword(SmbLinkActivity link) throws Exception {
        SmbValidateDevicePasswordActivity password = started(SmbValidateDevicePasswordActivity.class);
        ((CommonInput) password.findViewById(R.id.passwordInput)).getInputEditText().setText("Admin12345");
        password.findViewById(R.id.confirmBtn).performClick();
        shadowOf(link).receiveResult(password.getIntent(), Activity.RESULT_OK, shadowOf(password).getResultIntent());
        settle(3000);
    }

    @Test
    public void theHubOnTheNetworkIsBoundAndNamedOnTheSuccessPage() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            toWay(screen, 2);
            givePassword(started(SmbLinkActivity.class));
            // The hub joins the cloud.
            CloudStandIn.start().hold("device", HUB, new JSONObject().put("deviceId", HUB).put("status", "online"));

            SmbLinkResultActivity result = started(SmbLinkResultActivity.class);
            assertTrue(result.getIntent().getParcelableExtra("linkResult") instanceof AddMode.SoundMode);
            assertTrue(result.findViewById(R.id.deviceNameInput).isShown());
            assertEquals("S1", CloudStandIn.start().held("device", HUB).getString("siteId"));

            // The page's save names the hub and closes the flow.
            ((CommonInput) result.findViewById(R.id.deviceNameInput)).getInputEditText().setText("Hall hub");
            result.findViewById(R.id.button).performClick();
            assertTrue(AddFlow.await(result::isFinishing, 5000));
            assertEquals("Hall hub", CloudStandIn.start().held("device", HUB).getString("name"));
        } finally {
            CloudStandIn.stop();
        }
    }
}
