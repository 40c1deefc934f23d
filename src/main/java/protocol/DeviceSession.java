package protocol;

import com.elvetor.bluetoothhelper.DHBluetoothDevice;

import util.ConnectStateCallback;

/** Link events of BluetoothHelper.connect: the device's connect callbacks plus MTU changes. */
public interface DeviceSession extends ConnectStateCallback {
    void onMtuChanged(DHBluetoothDevice device, int state);
}
