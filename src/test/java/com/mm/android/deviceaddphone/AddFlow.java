package com.mm.android.deviceaddphone;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.prirodex.PageRouter;

import cloud.standin.CloudStandIn;

import com.company.NetSDK.StandInDevices;
import com.mm.android.deviceaddphone.adapter.AddTypeAdapter;
import com.mm.android.deviceaddphone.p_deivceType.AddDeviceTypeSelectFragment;
import com.mm.android.deviceaddphone.p_scan.AddScanFragmentV2;
import com.mm.android.dhqrscanner.ScanResult2;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;
import com.zalletia.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The add flow as a user reaches it: after the start, the Dart side opens ScanQrCodePage, ARouter
 * starts AddDeviceActivity. Two devices are on the phone's network (the device SDK stand-in is
 * told of them): a camera that is not initialised yet and an initialised recorder of 4 channels.
 */
public final class AddFlow {
    public static final String CAMERA = "6K0ABC1234", RECORDER = "7L0XYZ5678";

    private AddFlow() {
    }

    public static void tellDevices() {
        StandInDevices.tell(
                "szSerialNo=" + CAMERA + " szIP=192.168.1.20 szMac=aa:bb:cc:00:00:01 szDeviceType=IPC nPort=37777 byInitStatus=1 iIPVersion=4",
                "szSerialNo=" + RECORDER + " szIP=192.168.1.21 szMac=aa:bb:cc:00:00:02 szDeviceType=NVR nPort=37777"
                        + " byInitStatus=2 wVideoInputCh=4 szUserName=admin szPassWord=Admin12345 iIPVersion=4");
    }

    /** The phone is on the Wi-Fi network ssid, and lets the app read its location (for the Wi-Fi name). */
    public static void joinWifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** ScanQrCodePage as the Dart side opens it to add a device; the screen it starts, resumed. */
    public static ActivityController<AddDeviceActivity> openScanQrCodePage(ActivityController<MainActivity> start) {
        PageRouter.openPageByUrl(start.get(), "ecloud://nativePage/ScanQrCodePage",
                AppStart.params("scanType", "add_device_by_scan", "deviceId", ""));
        return open(AppStart.nextStartedActivity());
    }

    public static ActivityController<AddDeviceActivity> open(Intent intent) {
        ActivityController<AddDeviceActivity> screen = Robolectric.buildActivity(AddDeviceActivity.class, intent).setup();
        settle(500);
        return screen;
    }

    /** The step on screen. */
    public static Fragment step(AddDeviceActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    public static <T extends View> T view(AddDeviceActivity activity, int id) {
        return step(activity).getView().findViewById(id);
    }

    public static void type(AddDeviceActivity activity, int id, String text) {
        ((TextView) view(activity, id)).setText(text);
    }

    private static long lastTap;

    /**
     * Taps a view of the step on screen and lets the flow run for the given time. Taps come at a
     * user's pace: screens drop a tap that follows another within half a second of real time.
     */
    public static void tap(AddDeviceActivity activity, int id, long millis) {
        try {
            Thread.sleep(Math.max(0, lastTap + 600 - System.currentTimeMillis()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        lastTap = System.currentTimeMillis();
        view(activity, id).performClick();
        settle(millis);
    }

    /** Lets the main looper's clock run for the given time, and the flow's own threads with it. */
    public static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The site that the user picks on the Dart side's site page, which the add step asked for. */
    public static void pickSite(String requestCode) {
        AppStart.callDart("common_flutter_plugin", "pushSite", AppStart.params("site", "S1", "siteAreaIndex", 0,
                "requestCode", requestCode, "dstEnable", false), null);
    }

    /** A code as the scanner of the scan step hands it over. */
    public static void scan(AddDeviceActivity activity, String code) {
        ScanResult2 result = new ScanResult2();
        result.setText(code);
        ((AddScanFragmentV2) step(activity)).onResultUpdated(result);
        settle(500);
    }

    /** Taps the given type in the device type step's list. */
    public static void pickType(AddDeviceActivity activity, String deviceType) {
        awaitStep(activity, AddDeviceTypeSelectFragment.class, 5000);
        RecyclerView list = view(activity, R.id.device_type_list);
        AddTypeAdapter adapter = (AddTypeAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (!deviceType.equals(adapter.getData(i))) continue;
            list.scrollToPosition(i);
            settle(100);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        settle(500);
    }

    /** Lets the flow run until the given step is on screen (as await does); the step on screen then. */
    public static Fragment awaitStep(AddDeviceActivity activity, Class<?> stepClass, long millis) {
        await(() -> stepClass.isInstance(step(activity)), millis);
        return step(activity);
    }

    /**
     * Lets the flow run (its clock and its own threads) until the state holds, for up to the given
     * time of the flow's clock, then (the flow's threads may be slow on a busy machine) up to 15 s
     * of real time with the clock held, counted in pauses (in the sandbox, System's clock is the
     * flow's, which stands still then); whether it holds then.
     */
    public static boolean await(BooleanSupplier state, long millis) {
        // The state is read once a pause: reading it may take what it waits for (a started activity).
        boolean holds = state.getAsBoolean();
        for (long t = 0; t < millis && !holds; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause(20);
            holds = state.getAsBoolean();
        }
        for (int i = 0; i < 300 && !holds; i++) {
            pause(50);
            shadowOf(Looper.getMainLooper()).idle();
            holds = state.getAsBoolean();
        }
        return holds;
    }

    /**
     * Lets the flow run (as await does) until it starts an activity of the given class, from the
     * app or one of the given screens; that start, or null.
     */
    public static Intent awaitStarted(Class<?> screen, long millis, Activity... from) {
        Intent[] found = new Intent[1];
        await(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (Activity a : from) if (intent == null) intent = shadowOf(a).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) found[0] = intent;
            return found[0] != null;
        }, millis);
        return found[0];
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The user signs in (AppStart.signIn) to the cloud stand-in, which the test stops at its end. */
    public static void signIn() {
        try {
            CloudStandIn.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        AppStart.signIn();
    }

    /** The phone joins a device's own hotspot (its name holds the serial): the device is the gateway. */
    public static void joinHotspot(String serial, String deviceIp) {
        joinWifi("AP-" + serial);
        DhcpInfo dhcp = new DhcpInfo();
        String[] octets = deviceIp.split("\\.");
        for (int i = 3; i >= 0; i--) dhcp.gateway = dhcp.gateway << 8 | Integer.parseInt(octets[i]);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
    }
}
