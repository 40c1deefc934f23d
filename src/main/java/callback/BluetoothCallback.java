/*
 * Receives a Bluetooth link's connection state changes, notification enabling and service
 * discovery, each with its device and an int code.
 */
package callback;

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice;

/** Link events of DHBluetoothDevice.connect. */
public interface BluetoothCallback {
    void onConnectionStateChanged(DHBluetoothDevice device, int state);
    void onNotificationsEnabled(DHBluetoothDevice device, int status);
    void onServicesDiscovered(DHBluetoothDevice device, int status);
}
