/*
 * Message-center operations: opening the center, requesting, resetting and clearing timestamps,
 * hiding the home red dot, and blocking per-channel push switching meant for worker threads.
 */
package com.fendarel.api

import android.os.Bundle
import androidx.annotation.WorkerThread

interface IMessageProvider : IBaseProvider {

    fun goToMessageCenter(bundle: Bundle)

    // 请求主页消息中心最新时间戳,首次重置未读消息数
    fun requestLastMsgTimestamp(isResetRedPoint: Boolean)

    //使主页消息小红点隐藏
    fun updateHomeMsgRedpointGone()

    //消息推送设置
    @WorkerThread
    fun setMessagePushSwitch(deviceId: String, channelId:String, isOpen: String): Boolean

    // 清除上一次消息中心请求时间
    fun cleanLastMsgTimestamp()
}
