/*
 * Acts as the far end of a Bluetooth GATT link in Robolectric tests. It takes the place of the
 * app's callback on a shadowed BluetoothGatt, publishes one service with a write and a notify
 * characteristic, and passes connection and discovery events straight through. Each write the app
 * makes is acknowledged on the main looper and then matched by its hex to a canned reply, which
 * goes back as a notification. Signed frames are collected, and the closing frame checks them
 * against the card's id and an HMAC over this unit's random bytes, which sets signatureChecked.
 */
package app.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.mm.android.mobilecommon.entity.device.BlueCardInfo;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * The door unit on the other end of the connection: it offers the door service, acknowledges
 * the pair command, answers the login with its random number, checks the card's signed frames
 * and reports the door open. Like a real stack, it reports writes back after they return.
 */
class DoorUnit extends BluetoothGattCallback {
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private final BluetoothGatt gatt;
    /**
     * The app's own callback, which every event this unit receives is passed on to.
     */
    final BluetoothGattCallback callback;
    private final BlueCardInfo card;
    private final BluetoothGattCharacteristic notify;
    /**
     * Ten bytes that go to the app in two notifications, eight and then two, and that are passed
     * as one hex string with the card number to ByteUtils2.hmac for the expected key.
     */
    private final byte[] random = {0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, (byte) 0x88, 0x12, 0x34};
    /**
     * Holds the signed bytes across frames and is never reset, so one instance checks one signing
     * sequence.
     */
    private final java.io.ByteArrayOutputStream signed = new java.io.ByteArrayOutputStream();
    boolean signatureChecked;

    DoorUnit(BluetoothGatt gatt, BlueCardInfo card) {
        this.gatt = gatt;
        this.card = card;
        // The callback must be read before setGattCallback replaces it, or this unit would forward
        // events to itself.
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
        // Posted rather than called, so the app sees the result only after its writeDescriptor
        // call has returned.
        new Handler(Looper.getMainLooper()).post(() -> callback.onDescriptorWrite(g, descriptor, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic written, int status) {
        // Cloned now because the posted task runs later, when the app may already have put a new
        // value on the same characteristic.
        byte[] frame = written.getValue().clone();
        new Handler(Looper.getMainLooper()).post(() -> {
            // The acknowledgement goes first, so the app's write has finished before any reply
            // arrives.
            callback.onCharacteristicWrite(g, written, status);
            answer(frame);
        });
    }

    private void answer(byte[] frame) {
        String hex = ByteUtils2.INSTANCE.bytesToHex(frame);
        if (hex.equals("dc40000500070104" + "0c")) {
            send("dc4000050087010189");
        } else if (hex.startsWith("dc40000c")) {
            // Bytes 0 to 7 of the random go in this frame after its fixed header, and bytes 8 to 9
            // go in the next.
            send("d44000" + "0b0084" + "0001" + ByteUtils2.INSTANCE.bytesToHex(java.util.Arrays.copyOf(random, 8)));
            send("d8400003" + ByteUtils2.INSTANCE.bytesToHex(java.util.Arrays.copyOfRange(random, 8, 10)));
        } else if (hex.startsWith("d440001000")) {
            // Each signed frame adds the bytes after its header (7 bytes here, 4 for the next
            // kinds) to signed, in arrival order.
            signed.write(frame, 7, frame.length - 7);
        } else if (hex.startsWith("d0400010")) {
            signed.write(frame, 4, frame.length - 4);
        } else if (hex.startsWith("d84000")) {
            // The closing frame also drops its last byte before the collected payload is checked.
            signed.write(frame, 4, frame.length - 5);
            byte[] payload = signed.toByteArray();
            byte[] key = ByteUtils2.INSTANCE.hmac(card.getCardNo(), ByteUtils2.INSTANCE.bytesToHex(random), "HmacSHA256");
            // Passes only if byte 0 is 1, bytes 1 to 7 equal bytes 1 to 7 of longToBytes of the
            // card id, and bytes 8 to 39 equal the 32-byte HmacSHA256 key; copyOfRange zero-pads a
            // short payload, and an empty one throws on payload[0].
            signatureChecked = payload[0] == 1
                    && java.util.Arrays.equals(java.util.Arrays.copyOfRange(payload, 1, 8),
                    java.util.Arrays.copyOfRange(ByteUtils2.INSTANCE.longToBytes(card.getCardId()), 1, 8))
                    && java.util.Arrays.equals(java.util.Arrays.copyOfRange(payload, 8, 40), key);
            if (signatureChecked) send("dc400005008b01008c");
        }
    }

    private void send(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        // Each pair of hex digits becomes one byte, so "dc400005008b01008c" (18 digits) gives 9
        // bytes; an odd trailing digit is dropped.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        notify.setValue(bytes);
        // Delivered synchronously, inside the posted write task, so replies always follow the
        // write acknowledgement.
        callback.onCharacteristicChanged(gatt, notify);
    }

    /** A device's advertisement as the scanner reports it, from its raw bytes. */
    static ScanResult advertisement(BluetoothDevice device, byte[] bytes) throws Exception {
        // parseFromBytes is hidden from the public API and so is reached by reflection; the result
        // gets a fixed RSSI of -50 and the current time in nanoseconds.
        Method parse = ScanRecord.class.getDeclaredMethod("parseFromBytes", byte[].class);
        return new ScanResult(device, (ScanRecord) parse.invoke(null, (Object) bytes), -50, System.nanoTime());
    }
}
