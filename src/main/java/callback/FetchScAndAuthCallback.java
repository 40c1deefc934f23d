/*
 * Returns a Bluetooth device's sc value together with its authentication result, or the failure
 * with its exception.
 */
package callback;

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice;
import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

/** Result of BluetoothHelper.fetchScAndAuth. */
public interface FetchScAndAuthCallback {
    void onScAndAuthResult(DHBluetoothDevice device, String sc, boolean authResult);
    void onScAndAuthFailed(DHBluetoothDevice device, DHBluetoothException error);
}
