/*
 * Nests the device result bean under param, one level deep.
 */
package com.mm.android.mobilecommon.entity.webview

data class QueryInfoByDeviceIdResultData(val param: QueryInfoByDeviceIdResultBean)
