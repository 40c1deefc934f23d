/*
 * Exposes the multi-process MMKV instance "dh_mmkv_data" through static typed reads, writes and
 * removals. The instance is opened without a crypt key in the object's initializer, so
 * MMKV.initialize must already have run, for example through MmkvCacheHelper.init, before this
 * object is first touched. As in the helper, the default's type picks the decode call in get. The
 * value's runtime type picks the encode call in put, and other types are written as Gson JSON.
 */
package com.galtedex.core.utils.storage

import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import logging.LogHelper

object MmkvStore {
    private val tag = javaClass.simpleName

    // 2: multi-process mode
    private var mmkv: MMKV? = MMKV.mmkvWithID("dh_mmkv_data", 2)

    @JvmStatic
    fun <T> get(key: String, default: T): T {
        LogHelper.Default.log("TAG", "mmkv ==== $mmkv  key:$key")
        // A null instance skips this early return, and the null-safe decode then yields the
        // default.
        if (mmkv?.containsKey(key) == false) {
            return default
        }

        when (default) {
            is String -> {
                return (mmkv?.decodeString(key) ?: default) as T
            }
            is Float -> {
                return (mmkv?.decodeFloat(key) ?: default) as T
            }
            is Int -> {
                return (mmkv?.decodeInt(key) ?: default) as T
            }
            is Double -> {
                return (mmkv?.decodeDouble(key) ?: default) as T
            }
            is Long -> {
                return (mmkv?.decodeLong(key) ?: default) as T
            }
            is Boolean -> {
                return (mmkv?.decodeBool(key) ?: default as Boolean) as T
            }
            is ByteArray -> {
                return (mmkv?.decodeBytes(key) ?: default) as T
            }
            is Parcelable -> {
                // Only MMKV's native parcelable form is decoded here; a null decode returns the
                // default.
                return (mmkv?.decodeParcelable(key, default.javaClass) ?: default) as T
            }
            else -> return default
        }
    }

    @JvmStatic
    fun remove(key: String) {
        mmkv?.remove(key)
    }

    /**
     * A null value removes the key, so put(key, null) followed by get(key, d) returns d. The
     * encode result is discarded.
     */
    @JvmStatic
    fun put(key: String, value: Any?) {
        when (value) {
            null -> mmkv?.remove(key)
            is String -> mmkv?.encode(key, value)
            is Int -> mmkv?.encode(key, value)
            is Float -> mmkv?.encode(key, value)
            is Double -> mmkv?.encode(key, value)
            is Boolean -> mmkv?.encode(key, value)
            is Long -> mmkv?.encode(key, value)
            is ByteArray -> mmkv?.encode(key, value)
            is Parcelable -> mmkv?.encode(key, value)
            else -> mmkv?.encode(key, Gson().toJson(value))
        }
    }

    /** The typed reads and the removal under the names the key-value callers use. */
    @JvmStatic
    fun getString(key: String, default: String): String = get(key, default)

    /**
     * Example: getInt("k", 5) returns 5 when "k" is absent.
     */
    @JvmStatic
    fun getInt(key: String, default: Int): Int = get(key, default)

    @JvmStatic
    fun removeKey(key: String) = remove(key)
}
