package com.galtedex.core.utils.storage

import device.DeviceInfo2
import android.app.Application
import android.os.Parcelable
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import logging.LogHelper

/**
 * Until init runs, mmkv is null, so get returns default, contains returns false and put returns
 * false.
 */
object MmkvCacheHelper {

    private var mmkv: MMKV? = null

    @JvmStatic
    fun <T> get(key: String, default: T): T {
        // Only an explicit false returns early; a null store falls through, and each elvis below
        // then yields default.
        if (mmkv?.b(key) == false) {
            return default
        }

        when (default) {
            is String -> {
                return (mmkv?.m(key) ?: default) as T
            }
            is Float -> {
                return (mmkv?.h(key) ?: default).toFloat() as T
            }
            is Int -> {
                return (mmkv?.i(key) ?: default).toInt() as T
            }
            is Double -> {
                return (mmkv?.g(key) ?: default).toDouble() as T
            }
            is Long -> {
                return (mmkv?.j(key) ?: default).toLong() as T
            }
            is Boolean -> {
                return (mmkv?.d(key) ?: default as Boolean) as T
            }
            is ByteArray -> {
                return (mmkv?.e(key) ?: default) as T
            }
            is Parcelable -> {
                // Parcelables may be stored as JSON; fall back to native parcelable storage
                val value = mmkv?.m(key)
                if (value != null) {
                    // Stored JSON that Gson cannot parse is not surfaced as an error.
                    return try {
                        Gson().fromJson(value, default.javaClass)
                    } catch (e: Exception) {
                        mmkv?.k(key, default.javaClass) ?: default
                    }
                }
                return mmkv?.k(key, default.javaClass) ?: default
            }
            else -> return default
        }
    }

    @JvmStatic
    fun contains(key: String): Boolean {
        return mmkv?.b(key) == true
    }

    @JvmStatic
    fun remove(key: String) {
        mmkv?.remove(key)
    }

    /**
     * Types not listed are saved as Gson JSON through the same call as String values.
     */
    @JvmStatic
    fun put(key: String, value: Any): Boolean = when (value) {
        is String -> mmkv?.x(key, value)
        is Int -> mmkv?.u(key, value)
        is Float -> mmkv?.t(key, value)
        is Double -> mmkv?.s(key, value)
        is Boolean -> mmkv?.z(key, value)
        is Long -> mmkv?.v(key, value)
        is ByteArray -> mmkv?.A(key, value)
        is Parcelable -> mmkv?.w(key, value)
        else -> mmkv?.x(key, Gson().toJson(value))
    } ?: false

    fun init(context: Application) {
        val dhFile: String = MMKV.D(context)
        // This key goes straight to the store; dhFile is only logged.
        var dhKey: String? = DeviceInfo2.cryptKey()

        // 2: multi-process mode
        mmkv = MMKV.H("dh_mmkv_data", 2, dhKey)
        LogHelper.Default.log(TAG, "DHCacheHelper init, path $dhFile")
    }

    private val TAG = "DHCacheHelper"
}
