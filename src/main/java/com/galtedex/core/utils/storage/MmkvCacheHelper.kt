/*
 * Wraps one MMKV instance, opened by init, behind static typed reads and writes. In get, the type
 * of the default picks the decode call. In put, the runtime type of the value picks the encode
 * call. Until init has run the field is null, so get returns the default, contains and put return
 * false, and remove does nothing.
 */
package com.galtedex.core.utils.storage

import deviceinfo.DeviceInfo2
import android.app.Application
import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import logging.LogHelper

object MmkvCacheHelper {

    private var mmkv: MMKV? = null

    @JvmStatic
    fun <T> get(key: String, default: T): T {
        // Only a key known to be missing returns early. When mmkv is null the comparison is false,
        // and each branch's null-safe call falls back to the default. Example: get("n", 0) on a
        // missing key returns 0.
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
                // Parcelables may be stored as JSON; fall back to native parcelable storage
                val value = mmkv?.decodeString(key)
                if (value != null) {
                    // A stored string is parsed as JSON into the default's class. If parsing
                    // throws, the key is read again as a native parcelable, and a null result
                    // gives the default.
                    return try {
                        Gson().fromJson(value, default.javaClass)
                    } catch (e: Exception) {
                        mmkv?.decodeParcelable(key, default.javaClass) ?: default
                    }
                }
                return mmkv?.decodeParcelable(key, default.javaClass) ?: default
            }
            else -> return default
        }
    }

    @JvmStatic
    fun contains(key: String): Boolean {
        return mmkv?.containsKey(key) == true
    }

    @JvmStatic
    fun remove(key: String) {
        mmkv?.remove(key)
    }

    /**
     * Types without a native MMKV encoding are stored as their Gson JSON string. The result is
     * MMKV's encode result, or false when init has not run.
     */
    @JvmStatic
    fun put(key: String, value: Any): Boolean = when (value) {
        is String -> mmkv?.encode(key, value)
        is Int -> mmkv?.encode(key, value)
        is Float -> mmkv?.encode(key, value)
        is Double -> mmkv?.encode(key, value)
        is Boolean -> mmkv?.encode(key, value)
        is Long -> mmkv?.encode(key, value)
        is ByteArray -> mmkv?.encode(key, value)
        is Parcelable -> mmkv?.encode(key, value)
        else -> mmkv?.encode(key, Gson().toJson(value))
    } ?: false

    /**
     * Must run before the other methods, and a second call replaces the instance. It opens
     * "dh_mmkv_data" in multi-process mode with DeviceInfo2.cryptKey() as the crypt key, then logs
     * the root directory returned by MMKV.initialize.
     */
    fun init(context: Application) {
        val dhFile: String = MMKV.initialize(context)
        var dhKey: String? = DeviceInfo2.cryptKey()

        // 2: multi-process mode
        mmkv = MMKV.mmkvWithID("dh_mmkv_data", 2, dhKey)
        LogHelper.Default.log(TAG, "DHCacheHelper init, path $dhFile")
    }

    private val TAG = "DHCacheHelper"
}
