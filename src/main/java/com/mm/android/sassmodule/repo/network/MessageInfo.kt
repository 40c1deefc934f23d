/*
 * Immutable holder for the three Int counts that getMessageInfo returns.
 */
package com.mm.android.sassmodule.repo.network

public data class MessageInfo(
    val abnormalCount: Int,
    val totalAbnormalCount: Int,
    val unreadCount: Int
)
