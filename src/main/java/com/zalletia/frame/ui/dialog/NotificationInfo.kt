package com.zalletia.frame.ui.dialog

/**
 * 通知数据
 */
data class NotificationInfo(
    var title: String, var content: String
)
