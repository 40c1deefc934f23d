/*
 * Keeps one shared cache of Bluetooth devices by string key; a put on a key already present
 * overwrites the stored device.
 */
package device.cache

import com.elvetor.chb.bluetoothhelper.DHBluetoothDevice

class BluetoothDeviceCache private constructor() : KeyedCache<String, DHBluetoothDevice>() {
    companion object {
        val instance = BluetoothDeviceCache()

        fun get(key: String): DHBluetoothDevice? = instance.get(key)
    }
    
    override fun onKeyExists(key: String, data: DHBluetoothDevice) {
        getMap().put(key, data)
    }
    
}
