package com.ralrevel.add_device.link;

import static com.mm.android.deviceaddphone.AddFlow.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.session.DeviceRepository;

import cloud.standin.CloudStandIn;

import com.mm.android.deviceaddphone.AddDeviceActivity;
import com.mm.android.deviceaddphone.AddFlow;
import com.ralrevel.add_device.ui.adapter.NetworkSetupMethodAdapter2;
import com.ralrevel.add_device.ui.add_type.SmbChooseAddTypeActivity;
import com.ralrevel.add_device.ui.guide.SmbAddDeviceGuideActivity;
import com.ralrevel.add_device.ui.guide.SmbBluetoothPermissionActivity;
import com.ralrevel.add_device.ui.guide.SmbInputWifiPwdActivity;
import com.ralrevel.add_device.ui.link.SmbLinkActivity;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.UUID;

import javax.crypto.Cipher;

import protocol.CryptoUtils;
import util.Lazy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An alarm hub whose Wi-Fi is set up over Bluetooth (config type 4), from its code scanned on
 * ScanQrCodePage: its type hands it to the other add flow, from whose setup ways the user picks
 * Bluetooth; then the guide, the Wi-Fi password, and the link page scans, finds the hub whose serial
 * holds the number it advertises (not the other hub nearby) and connects to it. The hub, played here
 * on the host's Bluetooth stand-in, drops the link, and the flow ends on its result page for a failed
 * Bluetooth link (error 4002). The phone's Wi-Fi has no connection at that moment, so the flow asks
 * no cloud whether the hub is online.
 */
@RunWith(RobolectricTestRunner.class)
public class BleStepsTest {
    static final String HUB = "5B01234567";

    private final List<Activity> opened = new ArrayList<>();

    /** The activity of the given class that the flow started (from the app or an open screen), set up. */
    static <T extends Activity> T started(List<Activity> opened, Class<T> screen) {
        Intent intent = AddFlow.awaitStarted(screen, 10_000, opened.toArray(new Activity[0]));
        if (intent == null) throw new AssertionError(screen.getSimpleName() + " not started");
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        opened.add(activity);
        settle(500);
        return activity;
    }

    /** A hub's advertisement: its name (4 bytes, then its type) and the maker's data with its number. */
    private static ScanResult advertisement(BluetoothDevice device, long number) throws Exception {
        byte[] name = "DHBTARC3408H".getBytes();
        ByteBuffer bytes = ByteBuffer.allocate(64).put((byte) (name.length + 1)).put((byte) 0x09).put(name)
                .put((byte) 21).put((byte) 0xFF).put((byte) 0x44).put((byte) 0x48).put(new byte[6])
                .put((byte) 0x02).put((byte) 0x00).put((byte) 0x05).putLong(number).put((byte) 0);
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        ScanRecord record = (ScanRecord) parse.invoke(null, (Object) Arrays.copyOf(bytes.array(), bytes.position()));
        return new ScanResult(device, record, -50, System.nanoTime());
    }

    /**
     * From ScanQrCodePage to the link page's connection to the hub (the one of the two hubs nearby
     * whose serial holds the number it advertises); the hub's link, made by the flow.
     */
    static BluetoothGatt toLink(List<Activity> opened, ActivityController<AddDeviceActivity> screen, boolean online) throws Exception {
        return toLink(opened, screen, online, true);
    }

    /** As above; without Bluetooth allowed, the user allows it on the flow's Bluetooth page and taps "open". */
    static BluetoothGatt toLink(List<Activity> opened, ActivityController<AddDeviceActivity> screen, boolean online,
                                boolean bluetoothAllowed) throws Exception {
        AddFlow.signIn();
        Context app = RuntimeEnvironment.getApplication();
        String[] bluetooth = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        if (bluetoothAllowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(bluetooth);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The phone is on the home Wi-Fi (2.4 GHz), which has a connection or not yet.
        AddFlow.joinWifi("HomeNet");
        shadowOf(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()).setFrequency(2437);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        if (!online) {
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // Two hubs advertise nearby; the one being set up carries the number its serial holds.
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:44:77");
        BluetoothDevice hub = adapter.getRemoteDevice("00:11:22:33:44:66");
        scanner.addScanResult(advertisement(other, 7654321L));
        scanner.addScanResult(advertisement(hub, 1234567L));

        AddDeviceActivity activity = screen.get();
        AddFlow.scan(activity, "{SN:" + HUB + ",DT:ARC3408H}");
        AddFlow.tap(activity, R.id.nextButton, 2000);
        AddFlow.pickType(activity, DeviceRepository.MODEL_ARC3408H);
        AddFlow.pickSite("1");
        SmbChooseAddTypeActivity ways = started(opened, SmbChooseAddTypeActivity.class);
        RecyclerView list = ways.findViewById(R.id.rv);
        NetworkSetupMethodAdapter2 methods = (NetworkSetupMethodAdapter2) list.getAdapter();
        for (int i = 0; i < methods.getItemCount(); i++) {
            list.scrollToPosition(i);
            settle(100);
            if (methods.getItem(i).getAddType() == 4) list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        ways.findViewById(R.id.btnNextStep).performClick();
        View next = started(opened, SmbAddDeviceGuideActivity.class).findViewById(R.id.bottomButton);
        // The guide's button shows its style's colour, not a transparent background.
        assertNotEquals(0, ((GradientDrawable) next.getBackground()).getColor().getDefaultColor());
        next.performClick();
        if (!bluetoothAllowed) {
            SmbBluetoothPermissionActivity allow = started(opened, SmbBluetoothPermissionActivity.class);
            // Bluetooth on but not allowed: the page stays.
            assertFalse(allow.isFinishing());
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(bluetooth);
            allow.findViewById(R.id.openButton).performClick();
        }
        SmbInputWifiPwdActivity password = started(opened, SmbInputWifiPwdActivity.class);
        ((CommonInput) password.findViewById(R.id.e)).getInputEditText().setText("wifi-pass-1");
        password.findViewById(R.id.k).performClick();
        started(opened, SmbLinkActivity.class);

        ShadowBluetoothDevice hubLink = Shadow.extract(hub);
        AddFlow.await(() -> !hubLink.getBluetoothGatts().isEmpty(), 10_000);
        assertEquals(1, hubLink.getBluetoothGatts().size());
        assertTrue(((ShadowBluetoothDevice) Shadow.extract(other)).getBluetoothGatts().isEmpty());
        return hubLink.getBluetoothGatts().get(0);
    }

    @Test
    public void theHubFoundOverBluetoothThatDropsTheLinkEndsOnTheFailurePage() throws Exception {
        try (ActivityController<MainActivity> start = AppStart.start();
             ActivityController<AddDeviceActivity> screen = AddFlow.openScanQrCodePage(start)) {
            opened.add(start.get());
            opened.add(screen.get());
            // The phone's Wi-Fi has no connection yet: the flow asks no cloud whether the hub is online.
            // Bluetooth is allowed on the flow's own page.
            BluetoothGatt gatt = toLink(opened, screen, false, false);
            // The hub drops the link.
            ((ShadowBluetoothGatt) Shadow.extract(gatt)).getGattCallback()
                    .onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
            SmbLinkResultActivity result = started(opened, SmbLinkResultActivity.class);
            assertEquals(4, result.getIntent().getIntExtra("addType", -1));
            assertTrue(result.getIntent().getParcelableExtra("linkResult") instanceof AddMode.IdleMode);
        } finally {
            CloudStandIn.stop();
        }
    }

}
