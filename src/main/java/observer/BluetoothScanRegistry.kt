package observer

import com.elvetor.chb.bluetoothhelper.ScannedBluetoothDevice
import device.cache.BluetoothDeviceCache

object BluetoothScanRegistry : ObserverRegistry<ScannedBluetoothDevice>() {
    /**
     * Caches the device under its MAC before notifying, so the cache already holds it while
     * observers run.
     */
    fun cacheAndNotify(data: ScannedBluetoothDevice) {
        val instance = BluetoothDeviceCache.instance
        instance.put2(data.mac, data)
        super.notifyObservers(data)
    }


}
