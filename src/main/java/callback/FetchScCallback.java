/*
 * Returns the sc value read from a Bluetooth device, or the failure with its exception.
 */
package callback;

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice;
import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

/** Result of BluetoothHelper.fetchSc. */
public interface FetchScCallback {
    void onScFetched(DHBluetoothDevice device, String sc);
    void onScFetchFailed(DHBluetoothDevice device, DHBluetoothException error);
}
