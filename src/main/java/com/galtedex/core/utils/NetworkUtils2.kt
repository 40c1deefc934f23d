/*
 * Reads the active network's transports to test for Wi-Fi or Ethernet, and maps free-form
 * network-type text to "wifi", "4G" or "unknown".
 */
@file:JvmName("NetworkUtils2")

package com.galtedex.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 判断当前是否以太网（局域网）已连接。
 * 使用 ConnectivityManager + NetworkCapabilities。
 */
fun isEthernetConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Only the default active network is checked. With no active network, the capabilities are
    // null and "== true" turns that into false.
    val network = cm.activeNetwork
    val caps = cm.getNetworkCapabilities(network)
    return caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
}

/**
 * 判断当前是否 Wi‑Fi（WLAN）已连接。
 */
fun isWifiConnected(context: Context): Boolean {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = cm.activeNetwork
    val caps = cm.getNetworkCapabilities(network)
    return caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
}

/**
 * 将不同来源的「网络类型」字符串统一映射为：
 * - "wifi"：wifi / wlan
 * - "4G"：蜂窝网（2G/3G/4G/5G、mobile、cell、lte、nr 一律视为 4G）
 * - "unknown"：空输入或无法确定
 */
fun normalizeNetworkType(raw: String?): String {
    // Null becomes empty, and trim plus lowercase lets " WLAN " match "wlan".
    val s = (raw ?: "").trim().lowercase()
    if (s.isEmpty()) return "unknown"

    //  wifi：WLAN 一律映射为 "wifi"
    if (s.contains("wifi") || s.contains("wlan")) {
        return "wifi"
    }

    // 蜂窝：2G/3G/4G/5G 一律映射为 "4G"
    if (s.contains("4g") || s.contains("5g") || s.contains("3g") || s.contains("2g") ||
        s.contains("mobile") || s.contains("cell") || s.contains("lte") || s.contains("nr")
    ) {
        return "4G"
    }

    // 无法判断时不做猜测
    return "unknown"
}
