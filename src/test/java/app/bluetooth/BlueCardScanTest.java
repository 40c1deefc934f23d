package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.entity.device.BlueCardInfo;
import com.zalletia.AppStart;
import com.zalletia.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.lang.reflect.Method;

/**
 * The Bluetooth card opens doors as the card screen drives it: the session scans for door units,
 * connects to one whose advertisement carries the maker's data and ignores other devices, and
 * stopping the card ends the scan. The door unit is the host's Bluetooth stand-in: it advertises
 * and accepts the connection; no door answers on it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueCardScanTest {

    @Test
    public void cardSessionConnectsToDoorUnitsOnly() throws Exception {
        try (ActivityController<MainActivity> main = AppStart.start()) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
            BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            adapter.enable();
            // Two devices advertise nearby: a door unit (with the maker's data) and a phone.
            ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
            BluetoothDevice door = adapter.getRemoteDevice("00:11:22:33:44:55");
            BluetoothDevice phone = adapter.getRemoteDevice("66:77:88:99:AA:BB");
            scanner.addScanResult(advertisement(phone, new byte[]{0x02, 0x01, 0x06}));
            scanner.addScanResult(advertisement(door, new byte[]{0x02, 0x01, 0x06, 0x05, (byte) 0xFF, 0x48, 0x44, 0x01, 0x02}));

            // What the card screen does as it opens: the launchers, then Bluetooth and the scan.
            ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class);
            screen.create();
            BlueScanManager scans = BlueScanManager.Companion.getOrCreate(screen.get());
            scans.registerLaunchers();
            screen.start().resume();
            scans.initBluetooth();
            BlueCardInfo card = new BlueCardInfo();
            card.setCardId(0x0102030405060708L);
            BlueCardManager.instance.startBlueCard(1, card, screen.get());
            assertEquals(1, scanner.getScanCallbacks().size());

            // The session takes the queued door unit off the main thread and connects on it.
            ShadowBluetoothDevice doorUnit = Shadow.extract(door);
            for (int i = 0; i < 100 && doorUnit.getBluetoothGatts().isEmpty(); i++) {
                Thread.sleep(20);
                AppStart.idle();
            }
            assertEquals(1, doorUnit.getBluetoothGatts().size());
            assertTrue(((ShadowBluetoothDevice) Shadow.extract(phone)).getBluetoothGatts().isEmpty());

            BlueCardManager.instance.stopBlueCard(1, screen.get());
            AppStart.idle();
            assertTrue(scanner.getScanCallbacks().isEmpty());
            assertFalse(ScanCache.ScanCacheAccessor.getScanResults().containsKey(door.toString()));
        }
    }

    private static ScanResult advertisement(BluetoothDevice device, byte[] bytes) throws Exception {
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        return new ScanResult(device, (ScanRecord) parse.invoke(null, (Object) bytes), -50, System.nanoTime());
    }
}
