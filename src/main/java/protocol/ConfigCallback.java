package protocol;

import com.elvetor.bluetoothhelper.DHBluetoothDevice;
import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

/**
 * Steps of BluetoothHelper.configureDevice, in the order the flow reaches them; onComplete comes
 * last, with null on success or the step's error.
 */
public interface ConfigCallback {
    void onPublicKeyExchanged(DHBluetoothDevice device);

    void onSerialNumber(DHBluetoothDevice device, String serialNumber);

    void onSecurityCode(DHBluetoothDevice device, String securityCode);

    void onTimeSynced(DHBluetoothDevice device);

    void onWifiConfigSent(DHBluetoothDevice device);

    void onComplete(DHBluetoothDevice device, DHBluetoothException exception);
}
