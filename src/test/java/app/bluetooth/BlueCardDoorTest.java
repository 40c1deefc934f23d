package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * The Bluetooth card opens a door from the card screen, opened by its route as a card reader's row
 * opens it: the screen starts the card, the session scans for door units, connects to the one whose
 * advertisement carries the maker's data (not to other devices), logs in, signs the door's random
 * number with the card's key and the door opens; leaving the screen ends the scan. The door unit is
 * played on the host's Bluetooth stand-in (DoorUnit below).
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
            scanner.addScanResult(advertisement(phone, new byte[]{0x02, 0x01, 0x06}));
            scanner.addScanResult(advertisement(door, new byte[]{0x02, 0x01, 0x06, 0x05, (byte) 0xFF, 0x48, 0x44, 0x01, 0x02}));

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

    /**
     * The door unit on the other end of the connection: it offers the door service, acknowledges
     * the pair command, answers the login with its random number, checks the card's signed frames
     * and reports the door open. Like a real stack, it reports writes back after they return.
     */
    private static class DoorUnit extends BluetoothGattCallback {
        private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback callback;
        private final BlueCardInfo card;
        private final BluetoothGattCharacteristic notify;
        private final byte[] random = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, 0x12, 0x34};
        private final java.io.ByteArrayOutputStream signed = new java.io.ByteArrayOutputStream();
        boolean signatureChecked;

        DoorUnit(BluetoothGatt gatt, BlueCardInfo card) {
            this.gatt = gatt;
            this.card = card;
            ShadowBluetoothGatt shadow = Shadow.extract(gatt);
            callback = shadow.getGattCallback();
            shadow.setGattCallback(this);
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            notify = new BluetoothGattCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notify);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            callback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            callback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
            byte[] frame = written.getValue().clone();
            new Handler(Looper.getMainLooper()).post(() -> {
                callback.onCharacteristicWrite(g, written, status);
                answer(frame);
            });
        }

        private void answer(byte[] frame) {
            String hex = ByteUtils2.INSTANCE.bytesToHex(frame);
            if (hex.equals("dc40000500070104" + "0c")) {
                send("dc4000050087010189");
            } else if (hex.startsWith("dc40000c")) {
                send("d44000" + "0b0084" + "0001" + ByteUtils2.INSTANCE.bytesToHex(java.util.Arrays.copyOf(random, 8)));
                send("d8400003" + ByteUtils2.INSTANCE.bytesToHex(java.util.Arrays.copyOfRange(random, 8, 10)));
            } else if (hex.startsWith("d440001000")) {
                signed.write(frame, 7, frame.length - 7);
            } else if (hex.startsWith("d0400010")) {
                signed.write(frame, 4, frame.length - 4);
            } else if (hex.startsWith("d84000")) {
                signed.write(frame, 4, frame.length - 5);
                byte[] payload = signed.toByteArray();
                byte[] key = ByteUtils2.INSTANCE.hmac(card.getCardNo(), ByteUtils2.INSTANCE.bytesToHex(random), "HmacSHA256");
                signatureChecked = payload[0] == 1
                        && java.util.Arrays.equals(java.util.Arrays.copyOfRange(payload, 1, 8),
                        java.util.Arrays.copyOfRange(ByteUtils2.INSTANCE.longToBytes(card.getCardId()), 1, 8))
                        && java.util.Arrays.equals(java.util.Arrays.copyOfRange(payload, 8, 40), key);
                if (signatureChecked) send("dc400005008b01008c");
            }
        }

        private void send(String hex) {
            byte[] bytes = new byte[hex.length() / 2];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            notify.setValue(bytes);
            callback.onCharacteristicChanged(gatt, notify);
        }
    }

    private static ScanResult advertisement(BluetoothDevice device, byte[] bytes) throws Exception {
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        return new ScanResult(device, (ScanRecord) parse.invoke(null, (Object) bytes), -50, System.nanoTime());
    }
}
