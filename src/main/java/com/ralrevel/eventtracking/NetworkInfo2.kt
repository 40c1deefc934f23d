/*
 * Reads network facts for event logs. `getNetworkType` reports "Wi-Fi" when the active network has
 * Wi-Fi transport and "Unknown" in every other case. `getSimOperatorName2` returns the SIM
 * operator name. Both wrap the system calls in `runCatching`, so any exception yields "Unknown" or
 * an empty string instead of propagating.
 */
package com.ralrevel.eventtracking

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

/**
 * 通过ConnectivityManager判断网络类型
 */
@SuppressLint("MissingPermission")
fun getNetworkType(context: Context): String = runCatching {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network or no capabilities, the function ends early with "Unknown". These
    // returns leave `getNetworkType` itself because `runCatching` is inline.
    val activeNetwork = cm.activeNetwork ?: return "Unknown"
    val caps = cm.getNetworkCapabilities(activeNetwork) ?: return "Unknown"

    when {
        caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return "Wi-Fi"
        caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
            // 蜂窝网络类型只读取不使用，结果仍为 "Unknown"
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                tm.dataNetworkType
            } else {
                try {
                    tm.networkType
                } catch (_: NoSuchFieldError) {
                }
            }
        }
    }
    "Unknown"
}.getOrNull() ?: "Unknown"

// 获取SIM卡服务商名称
fun getSimOperatorName2(context: Context): String = kotlin.runCatching {
    val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    // A null operator name becomes an empty string through `orEmpty`.
    telephonyManager.simOperatorName
}.getOrNull().orEmpty()
