package callback;

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice;

/** Scan results of BluetoothHelper.startScan: each new device once, or the scanner's error code. */
public interface ScanListener {
    void onScanFailed(int errorCode);
    void onDeviceFound(DHBluetoothDevice device);
}
