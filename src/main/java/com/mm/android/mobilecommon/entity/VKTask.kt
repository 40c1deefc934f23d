package com.mm.android.mobilecommon.entity

/**
 * @param channelID 通道号
 * @param taskIndex 任务序号
 */
data class VKTask(val channelID : Int, val taskIndex : Int) {
}
