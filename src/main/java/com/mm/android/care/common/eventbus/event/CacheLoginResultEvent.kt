package com.mm.android.care.common.eventbus.event

/**
 * 缓存登录的结果
 */
data class CacheLoginResultEvent(
    val result: Boolean
)
