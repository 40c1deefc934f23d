package com.mm.android.care.common.base

/**
 * 获取Map中的值，若key不存在则返回默认值
 * @param key Map的键
 * @param defaultValue 默认值
 * @return Map中key对应的值，若不存在则为默认值
 */
fun <K, V> Map<K, V>.getOrReturnDefault(key: K, defaultValue: V): V {
    // Uses Map.getOrDefault, so a key present with a null value returns null rather than the
    // default.
    return getOrDefault(key, defaultValue)
}
