/*
 * Pairs the encDevName and encDevPassword strings, both non-null.
 */
package com.mm.android.mobilecommon.entity.webview

data class QueryInfoByDeviceIdResultExtend(val encDevName: String, val encDevPassword: String)
