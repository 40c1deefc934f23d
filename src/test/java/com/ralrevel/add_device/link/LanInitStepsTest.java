package com.ralrevel.add_device.link;

import static com.mm.android.deviceaddphone.AddFlow.CAMERA;
import static com.mm.android.deviceaddphone.AddFlow.settle;
import static com.ralrevel.add_device.link.HubLanStepsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;
import android.os.IInterface;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import cloud.standin.CloudStandIn;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.company.NetSDK.INetSDK;
import com.fendarel.RouterProviders;
import com.mm.android.deviceaddphone.AddFlow;
import com.ralrevel.add_device.data.model.DeviceModel;
import com.ralrevel.add_device.ui.adapter.NetworkSetupMethodAdapter2;
import com.ralrevel.add_device.ui.add_type.SmbChooseAddTypeActivity;
import com.ralrevel.add_device.ui.guide.SmbAddDeviceGuideActivity;
import com.ralrevel.add_device.ui.link.SmbLinkActivity;
import com.ralrevel.add_device.ui.pwd.SmbInputInitializePasswordActivity;
import com.ralrevel.add_device.ui.search.SmbSearchMainActivity;
import com.ralrevel.add_device.ui.view.CommonPasswordInput;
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
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

/**
 * The camera that is not initialised yet, found by the other add flow's LAN search (its search page,
 * as the device-add provider opens it for a site): picked in the list, set up by the LAN way,
 * initialised with the password that the user gives on the init password page; once it is in the
 * cloud, its new password goes there and the flow ends.
 */
@RunWith(RobolectricTestRunner.class)
public class LanInitStepsTest {
    static final String PASSWORD = "Cam3ra#Pass";

    /** The phone's location is on, as the platform's settings read it from the location service. */
    @SuppressWarnings("unchecked")
    static void locationOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Class<IInterface> service = (Class<IInterface>) Class.forName("android.location.ILocationManager");
        ShadowServiceManager.addBinderService(Context.LOCATION_SERVICE, service, (IInterface) Proxy.newProxyInstance(
                service.getClassLoader(), new Class<?>[] {service}, (proxy, method, args) ->
                        method.getReturnType() == boolean.class ? method.getName().equals("isProviderEnabledForUser") : null));
    }

    /** The phone on the home Wi-Fi (2.4 GHz), which the system hands to the app when it asks for it. */
    static void onWifi() {
        AddFlow.joinWifi("HomeNet");
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setNetworkId(1);
        shadowOf(wifi.getConnectionInfo()).setFrequency(2437);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** Taps the row of the given serial in the search page's list. */
    static void pick(RecyclerView list, String serial) {
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (!serial.equals(((DeviceModel) rows.getItem(i)).getDeviceSerial())) continue;
            list.scrollToPosition(i);
            settle(100);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
    }

    @Test
    public void theUninitialisedCameraFoundOnTheNetworkIsInitialisedWithTheGivenPassword() throws Exception {
        AddFlow.tellDevices();
        try (ActivityController<MainActivity> start = AppStart.start()) {
            AddFlow.signIn();
            CloudStandIn cloud = CloudStandIn.start();
            // The cloud knows the camera (its model is one that this flow sets up); it is offline.
            cloud.hold("device", CAMERA, new JSONObject().put("deviceId", CAMERA).put("status", "offline").put("support", true));
            onWifi();
            locationOn();
            MainActivity main = start.get();
            RouterProviders.factory.getDeviceAdd().goDevAddSearchPage(main, "S1", main.getActivityResultRegistry()
                    .register("search", new ActivityResultContracts.StartActivityForResult(), result -> { }), null);
            ActivityController<SmbSearchMainActivity> search = Robolectric.buildActivity(SmbSearchMainActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            settle(500);
            // The system gives the page the Wi-Fi network that it asked for; the page asks the host for the
            // permissions, which this host denies; the user grants them in the settings and comes back.
            ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
                callback.onAvailable(connectivity.getActiveNetwork());
            }
            search.pause().resume();
            RecyclerView list = search.get().findViewById(R.id.rvBluetoothDevices);
            assertTrue(AddFlow.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 15_000));
            pick(list, CAMERA);

            // The LAN way, its guide; the link asks for the camera's new password.
            SmbChooseAddTypeActivity ways = started(SmbChooseAddTypeActivity.class);
            RecyclerView methods = ways.findViewById(R.id.rv);
            NetworkSetupMethodAdapter2 adapter = (NetworkSetupMethodAdapter2) methods.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                methods.scrollToPosition(i);
                settle(100);
                if (adapter.getItem(i).getAddType() == 2) methods.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
            ways.findViewById(R.id.btnNextStep).performClick();
            started(SmbAddDeviceGuideActivity.class).findViewById(R.id.bottomButton).performClick();
            SmbLinkActivity link = started(SmbLinkActivity.class);
            Intent asked = AddFlow.awaitStarted(SmbInputInitializePasswordActivity.class, 10_000, link);
            assertNotNull(asked);
            SmbInputInitializePasswordActivity init = Robolectric.buildActivity(SmbInputInitializePasswordActivity.class, asked).setup().get();
            ((CommonPasswordInput) init.findViewById(R.id.passwordInput)).getInputEditText().setText(PASSWORD);
            init.findViewById(R.id.nextButton).performClick();
            shadowOf(link).receiveResult(asked, Activity.RESULT_OK, shadowOf(init).getResultIntent());

            // The camera is initialised with it: its admin logs in with that password.
            assertTrue(AddFlow.await(() -> INetSDK.LoginEx2("192.168.1.20", 37777, "admin", PASSWORD, 0, null, null, 0) != 0, 20_000));
            // It joins the cloud: its new password is sent there and the flow ends.
            cloud.hold("device", CAMERA, new JSONObject().put("deviceId", CAMERA).put("status", "online").put("support", true));
            assertTrue(AddFlow.await(() -> cloud.held("password", CAMERA) != null, 10_000));
            assertEquals(PASSWORD, cloud.held("password", CAMERA).optString("password"));
            assertTrue(AddFlow.await(link::isFinishing, 5000));
        } finally {
            CloudStandIn.stop();
        }
    }
}
