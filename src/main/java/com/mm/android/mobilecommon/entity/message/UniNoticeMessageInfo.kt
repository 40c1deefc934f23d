/*
 * Serializable notice message record identified by its numeric messageId. Equality, hashing and
 * toString use only that id, so content, read and process status, and the title resource ids never
 * affect comparisons.
 */
package com.mm.android.mobilecommon.entity.message

import java.io.Serializable

/**
 * copy() keeps only messageId; the body fields revert to their defaults.
 */
data class UniNoticeMessageInfo(
    var messageId:Long = 0L
):Serializable{
    var adminUserId: String? = null
    var companyId: String? = null
    var content: String? = null
    var installerAccount: String? = null
    var installerName: String? = null
    var processStatus: Int = 0
    var messageCategory: String? = null
    var messageTime: String? = null
    var messageType: String? = null
    var readStatus: Int = 0
    var titleIconRes: Int? = null
    var titleTextRes: Int? = null
    var msgBody:String =""

    override fun toString(): String {
        return "UniNoticeMessageInfo(messageId=$messageId)"
    }

    override fun hashCode(): Int {
        return messageId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if(other==null) return false
        if (this === other) return true
        if (other !is UniNoticeMessageInfo) return false
        if (messageId != other.messageId)
            return false
        return true
    }
}
