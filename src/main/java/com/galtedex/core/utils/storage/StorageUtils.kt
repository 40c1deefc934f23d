package com.galtedex.core.utils.storage

/** The app's key-value store (MmkvCacheHelper, which StorageManager opens at start) as callers name it. */
object StorageUtils {
    @JvmStatic
    fun <T> get(key: String, default: T): T = MmkvCacheHelper.get(key, default)

    @JvmStatic
    fun <T> getValue(key: String, default: T): T = get(key, default)

    @JvmStatic
    fun getString(key: String, default: String): String = get(key, default)

    @JvmStatic
    fun put(key: String, value: Any): Boolean = MmkvCacheHelper.put(key, value)

    @JvmStatic
    fun putString(key: String, value: String): Boolean = put(key, value)

    @JvmStatic
    fun remove(key: String) = MmkvCacheHelper.remove(key)
}
