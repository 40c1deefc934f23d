/*
 * Holds a channel's id, name, sound resource (-1 for none) and call flag.
 */
package com.mm.android.mobilecommon.ext

data class NotificationChannelBean constructor(
    var channelId: String = "",
    var channelName: String = "",
    var soundResId: Int = -1, // 音频文件
    var isCall: Boolean = false // 是否为来电
)
