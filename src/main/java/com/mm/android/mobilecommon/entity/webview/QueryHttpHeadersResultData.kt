/*
 * Nests the headers bean under data, one level deep.
 */
package com.mm.android.mobilecommon.entity.webview

data class QueryHttpHeadersResultData(val data: QueryHttpHeadersResultBean)
