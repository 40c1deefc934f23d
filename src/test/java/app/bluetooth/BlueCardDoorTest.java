package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.android.devicemodule.devicemanager_phone.p_webasc.BlueCardHomeActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * The Bluetooth card opens a door from the card screen, opened by its route as a card reader's row
 * opens it: the screen starts the card, the session scans for door units, connects to the one whose
 * advertisement carries the maker's data (not to other devices), logs in, signs the door's random
 * number with the card's key and the door opens; leaving the screen ends the scan. The door unit is
 * played on the host's Bluetooth stand-in (DoorUnit).
 */
@RunWith(RobolectricTestRunner.class)
public class BlueCardDoorTest {

    @Test
    public void cardOpensTheDoorUnitItFinds() throws Exception {
        try (ActivityController<MainActivity> main = AppStart.start()) {
            AppStart.signIn();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION);
            BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            adapter.enable();
            // Two devices advertise nearby: a door unit (with the maker's data) and a phone.
            ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
            BluetoothDevice door = adapter.getRemoteDevice("00:11:22:33:44:55");
            BluetoothDevice phone = adapter.getRemoteDevice("66:77:88:99:AA:BB");
            scanner.addScanResult(DoorUnit.advertisement(phone, new byte[]{0x02, 0x01, 0x06}));
            scanner.addScanResult(DoorUnit.advertisement(door, new byte[]{0x02, 0x01, 0x06, 0x05, (byte) 0xFF, 0x48, 0x44, 0x01, 0x02}));

            // A card reader's row opens the card screen by its route with the card (as the device
            // provider's launchBluetoothHomePage does); in automatic mode the screen starts the card.
            BlueCardInfo card = new BlueCardInfo();
            card.setCardId(0x0102030405060708L);
            card.setCardNo("card-key");
            card.setCardName("Front door");
            Bundle extras = new Bundle();
            extras.putParcelable("bluetooth_card_data", card);
            ARouter.getInstance().build("/DeviceModule/activity/BlueCardHomeActivity").with(extras).navigation();
            Intent intent = AppStart.nextStartedActivity();
            assertEquals(BlueCardHomeActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<BlueCardHomeActivity> screen = Robolectric.buildActivity(BlueCardHomeActivity.class, intent).setup();
            // The user allows the Bluetooth and location permissions that the screen asks for.
            ShadowActivity.PermissionsRequest asked = shadowOf(screen.get()).getLastRequestedPermission();
            int[] granted = new int[asked.requestedPermissions.length];
            screen.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            AppStart.idle();
            assertEquals(1, scanner.getScanCallbacks().size());

            // The session takes the queued door unit off the main thread and connects on it.
            ShadowBluetoothDevice doorUnit = Shadow.extract(door);
            AppStart.await(() -> !doorUnit.getBluetoothGatts().isEmpty());
            assertEquals(1, doorUnit.getBluetoothGatts().size());
            assertTrue(((ShadowBluetoothDevice) Shadow.extract(phone)).getBluetoothGatts().isEmpty());

            BluetoothGatt gatt = doorUnit.getBluetoothGatts().get(0);
            DoorUnit unit = new DoorUnit(gatt, card);
            unit.callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            for (int i = 0; i < 50 && ScanCache.ScanCacheAccessor.getTimestamps().isEmpty(); i++) AppStart.idle();
            assertTrue(unit.signatureChecked);
            assertEquals(1, ScanCache.ScanCacheAccessor.getTimestamps().size());

            // Leaving the screen stops the card.
            screen.pause().stop().destroy();
            AppStart.idle();
            assertTrue(scanner.getScanCallbacks().isEmpty());
            assertFalse(ScanCache.ScanCacheAccessor.getScanResults().containsKey(door.toString()));
        }
    }
}
