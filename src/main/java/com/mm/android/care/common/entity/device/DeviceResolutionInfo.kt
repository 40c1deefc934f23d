/*
 * Holds a device's current mode and supported modes, with empty defaults for each.
 */
package com.mm.android.care.common.entity.device

data class DeviceResolutionInfo (var mode: String = "",         // 当前模式
                                 var modes : List<String> =  ArrayList(),    // 支持的模式
                                 var type : String = "")
