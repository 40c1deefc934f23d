package callback;

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice;
import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

/** Result of BluetoothHelper.enableSoftAp: the soft AP's SSID, or the failure. */
public interface SoftApCallback {
    void onSoftApResult(DHBluetoothDevice device, String ssid);
    void onSoftApFailed(DHBluetoothDevice device, DHBluetoothException error);
}
