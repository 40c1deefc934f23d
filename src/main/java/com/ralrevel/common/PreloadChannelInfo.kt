package com.ralrevel.common

import java.io.Serializable

/**
 * 预加载通道信息
 *
 * @property deviceSn 设备序列号
 * @property channelNum 通道号
 * @property channelId 通道id
 */
data class PreloadChannelInfo(
    val deviceSn: String,
    val channelNum: Int,
    val channelId: Int = -1,
) : Serializable
