/*
 * Holds the unread and pending message counts and compares them field by field, so a change in
 * either count makes the new value unequal to the old one.
 */
package com.mm.android.mobilecommon.entity.message

data class UnreadMsgNum(
    // 未读消息数量
    var unreadCount: Int = 0,
    // 待处理消息数量
    var unprocessedCount: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnreadMsgNum) return false
        if (unreadCount != other.unreadCount) return false
        if (unprocessedCount != other.unprocessedCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = unreadCount.hashCode()
        // Combines the two counts with multiplier 31: counts 2 and 3 give 31*2+3 = 65.
        result = 31 * result + unprocessedCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "UnreadMsgNum(unreadCount=$unreadCount, unprocessedCount=$unprocessedCount)"
    }
}
