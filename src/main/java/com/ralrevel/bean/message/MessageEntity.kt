package com.ralrevel.bean.message

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 消息记录的 entity
 */
@Keep
@Parcelize
data class MessageEntity(
    val messageId: String? = null,// 消息的 ID
    val channelId: String? = null,
    val channelName: String? = null,
    val createTime: String? = null,
    val showWeChatBindTip: Boolean? = false,
    val userId: String? = null,
    val companyId: String? = null,
    val isSuper: Boolean = true, // 是否是super账号
) : Parcelable
