package util;

import com.elvetor.bluetoothhelper.DHBluetoothDevice;

/**
 * GATT link events of DHBluetoothDevice.connect: state 2 when connected and discovering, 0 when
 * the link is gone; then service discovery and the notify subscription.
 */
public interface ConnectStateCallback {
    void onConnectionStateChange(DHBluetoothDevice device, int state);

    void onServicesDiscovered(DHBluetoothDevice device, int status);

    default void onNotificationEnabled(DHBluetoothDevice device, int status) {
    }
}
