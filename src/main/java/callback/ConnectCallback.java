package callback;

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice;
import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

/** Steps of BluetoothHelper.configureWifi in the order the flow reaches them; onResult (null on success) and then onFinished come last. */
public interface ConnectCallback {
    void onPublicKeyExchanged(DHBluetoothDevice device);
    void onSnReceived(DHBluetoothDevice device, String sn);
    void onScReceived(DHBluetoothDevice device, String sc);
    void onTimeSynced(DHBluetoothDevice device);
    void onWifiConfigPosted(DHBluetoothDevice device);
    void onResult(DHBluetoothDevice device, DHBluetoothException error);
    void onFinished(DHBluetoothDevice device);
}
