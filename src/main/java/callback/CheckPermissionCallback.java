/*
 * Reports a Bluetooth device's permission check: success with the device, or failure with the
 * device and its exception.
 */
package callback;

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice;
import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

/** Result of BluetoothHelper.checkPermission. */
public interface CheckPermissionCallback {
    void onPermissionChecked(DHBluetoothDevice device);
    void onPermissionCheckFailed(DHBluetoothDevice device, DHBluetoothException error);
}
