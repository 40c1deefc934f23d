/*
 * Holds mutable process-wide values: an on/off flag, a token string and a retry counter.
 */
package com.galtedex.core.utils

/**
 * 全局状态管理
 */
object GlobalState {
    var enabled: Boolean = false

    var token:String=""

    var retryCount: Int = 0

}
