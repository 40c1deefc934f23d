/*
 * Groups a device type string, an IDeviceEntity and an extend record.
 */
package com.mm.android.mobilecommon.entity.webview

import com.ralrevel.bean.IDeviceEntity

data class QueryInfoByDeviceIdResultBean(val devType: String, val data:IDeviceEntity, val extend: QueryInfoByDeviceIdResultExtend)
