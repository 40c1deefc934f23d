/*
 * Enumerates the connection kinds a device's signal can come through.
 */
package com.ralrevel.common

/**
 * 信号类型
 *
 */
enum class SignalType {
    MOBILE,
    WIFI,
    WIRED,
}
