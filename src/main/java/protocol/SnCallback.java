/*
 * onSuccess carries the serial number that was read; onFailure carries the DHBluetoothException
 * instead.
 */
package protocol;

import com.elvetor.bluetoothhelper.DHBluetoothDevice;
import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

/** Result of BluetoothHelper.fetchSerialNumber. */
public interface SnCallback {
    void onSuccess(DHBluetoothDevice device, String serialNumber);

    void onFailure(DHBluetoothDevice device, DHBluetoothException exception);
}
