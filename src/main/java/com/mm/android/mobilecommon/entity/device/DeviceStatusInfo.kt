package com.mm.android.mobilecommon.entity.device

/** 获取设备在线/下线接口数据 */
data class DeviceStatusInfo( // 是否在线
    var isOnline: Boolean,
    // 国家码
    var areaCode: String?,
    // 是否出境
    var outArea: Boolean
)
