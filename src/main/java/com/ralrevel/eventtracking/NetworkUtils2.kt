/*
 * Reads the active connection's transport and the SIM operator name from Android system services.
 * Each lookup is wrapped in runCatching, so a missing service, a failed cast or a thrown exception
 * yields a fixed fallback string instead of propagating.
 */
package com.ralrevel.eventtracking

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager

/**
 * 获取当前的网络类型
 * @return 返回网络类型的字符串，Wi-Fi 或 Unknown
 */
@SuppressLint("MissingPermission")
fun getNetworkType(context: Context): String {
    // The inner `return "Unknown"` and `return "Wi-Fi"` statements leave getNetworkType directly
    // from inside the inline runCatching lambda; only the trailing "Unknown" becomes the lambda's
    // value.
    val result = runCatching {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 获取当前活跃的网络
        val activeNetwork: Network = connectivityManager.activeNetwork ?: return "Unknown"
        // 获取该网络的能力
        val nc = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return "Unknown"

        // Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular transports returns
        // "Wi-Fi".
        when {
            // 检查是否是 Wi-Fi 网络
            nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> return "Wi-Fi"
            // 检查是否是蜂窝数据网络，读取的类型不参与返回值，最终返回 Unknown
            nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Android 11 及以上版本，使用 dataNetworkType
                    telephonyManager.dataNetworkType
                } else {
                    // Android 11 以下版本，使用 networkType
                    try {
                        @Suppress("DEPRECATION")
                        telephonyManager.networkType
                    } catch (e: NoSuchFieldError) {
                        // 捕获 NoSuchFieldError 异常
                    }
                }
            }
        }
        "Unknown"
    }

    // A failure captured by runCatching, such as a SecurityException or a cast error, comes back
    // as null here and is mapped to "Unknown".
    return result.getOrNull() ?: "Unknown"
}

/**
 * 获取网络运营商名称
 * @param context 上下文
 * @return 返回网络运营商的名称，例如中国移动、中国联通等
 */
fun getSimOperator(context: Context): String {
    // Any exception from the service lookup or the operator query turns into an empty string
    // rather than propagating.
    return runCatching {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager.simOperatorName
    }.getOrNull() ?: ""
}
