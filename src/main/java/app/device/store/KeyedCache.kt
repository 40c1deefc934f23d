package app.device.store

/**
 * 提供键值对缓存的基础功能，并支持通过主键维护唯一数据的机制。
 */
abstract class KeyedCache<K, T> {
    private val map = HashMap<K, T>()

    private val lock = Any()

    // 添加数据方法，检查唯一性
    fun put2(key: K, data: T) {
        synchronized(lock) {
            // A repeated key is never written here. The subclass decides whether to overwrite,
            // keep or reject it.
            if (map.containsKey(key)) {
                // 调用子类实现的处理方法，处理已存在的 key 情况
                onDuplicateKey(key, data)
            } else {
                map[key] = data
            }
        }
    }

    // 提供一个供子类使用的内部映射引用
    protected fun getMap(): HashMap<K, T> = map

    // 获取数据方法
    fun get(key: K): T? {
        // Null means either a missing key or a stored null value.
        return synchronized(lock) { map[key] }
    }

    /**
     * 当发现相同的键被写入已经存在的数据时，此方法用于处理这种情况。
     * 由子类实现具体的处理逻辑。
     * @param key 要写入的键
     * @param data 要写入的数据
     */
    protected abstract fun onDuplicateKey(key: K, data: T)
}
