/*
 * Reports whether initializing a Bluetooth device succeeded, or its failure with the exception,
 * naming the device in both cases.
 */
package callback;

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice;
import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

/** Result of BluetoothHelper.initDevice. */
public interface InitDeviceCallback {
    void onInitialized(DHBluetoothDevice device);
    void onInitFailed(DHBluetoothDevice device, DHBluetoothException error);
}
