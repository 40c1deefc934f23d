/*
 * Carries a nullable deviceId, so null is accepted at construction.
 */
package com.mm.android.mobilecommon.entity.webview

data class QueryInfoByDeviceIdCommandData(val deviceId: String?)
