package callback;

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice;
import com.elvetor.chb.bluetoothhelper.DHBluetoothException;

/** Result of BluetoothHelper.fetchActivationInfo; deviceInfo is false when the device info did not arrive. */
public interface ActivationInfoCallback {
    void onActivationInfo(DHBluetoothDevice device, String sc, Boolean deviceInfo);
    void onActivationInfoFailed(DHBluetoothDevice device, DHBluetoothException error);
}
