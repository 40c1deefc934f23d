/*
 * Keeps one BluetoothHelperInfo per String key; a repeated put2 key overwrites the stored entry.
 */
package app.device.store

import com.elvetor.chb.bluetoothhelper.BluetoothHelperInfo

// 具体缓存，继承自抽象的 KeyedCache
object BluetoothHelperCache : KeyedCache<String, BluetoothHelperInfo>() {
    // 实现该方法，处理重复的键
    override fun onDuplicateKey(key: String, data: BluetoothHelperInfo) {
        getMap().put(key, data)
    }
}
