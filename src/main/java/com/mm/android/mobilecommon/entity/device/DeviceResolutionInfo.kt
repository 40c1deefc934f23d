/*
 * Data class for a device's resolution support: the largest mode, every mode and a format string.
 */
package com.mm.android.mobilecommon.entity.device

data class DeviceResolutionInfo(
    var mode: String = "",           //支持的最大分辨率,如1080P
    var modes: MutableList<String> = ArrayList(), //支持的分辨率,如1080P,720P
    var type : String = ""            //格式,如MBMP,H264
)
