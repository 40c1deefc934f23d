package device.cache

import com.elvetor.chb.bluetoothhelper.BluetoothDeviceInfo

class BluetoothDeviceCache private constructor() : KeyedCache<String, BluetoothDeviceInfo>() {
    companion object {
        val instance = BluetoothDeviceCache()
    }
    
    /**
     * A duplicate key overwrites the entry, so the latest info wins.
     */
    override fun onKeyExists(key: String, data: BluetoothDeviceInfo) {
        getMap().put(key, data)
    }
    
}
