/*
 * Registry for scanned Bluetooth devices that stores each device in BluetoothDeviceCache under its
 * MAC before notifying the observers.
 */
package observer

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice
import device.cache.BluetoothDeviceCache

object BluetoothScanRegistry : ObserverRegistry<DHBluetoothDevice>() {
    fun cacheAndNotify(data: DHBluetoothDevice) {
        val instance = BluetoothDeviceCache.instance
        instance.put(data.mac, data)
        super.notifyObservers(data)
    }


}
