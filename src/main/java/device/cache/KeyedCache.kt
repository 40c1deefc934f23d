/*
 * Stores values by key under one lock: put inserts new keys and passes existing ones to the
 * subclass, and get reads under the same lock.
 */
package device.cache

import java.util.HashMap

abstract class KeyedCache<K, T> {
    
    /**
     * Cached entries by key; writes are guarded by [lock]
     */
    private val map = HashMap<K, T>()
    
    private val lock = Any()
    
    fun put(key: K, data: T) {
        synchronized(this@KeyedCache.lock) {
            if (map.containsKey(key)) {
                // Runs while the lock is held, so subclasses may write through getMap here.
                onKeyExists(key, data)
                return
            }
            map[key] = data
        }
    }
    
    protected abstract fun onKeyExists(key: K, data: T)
    
    protected fun getMap():HashMap<K, T> {
        return map
    }
    
    fun get(key: K): T? {
        return synchronized(lock) { map[key] }
    }
    
}
