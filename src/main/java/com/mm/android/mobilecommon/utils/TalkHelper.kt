/*
 * Result codes for a talk channel: negative values mean channel, login or busy failures, 0 means
 * the channel is fine, and positive values are talk states or errors.
 */
package com.mm.android.mobilecommon.utils

object TalkHelper {
    /**  通道出错  */
    const val STOP_TALK_FAIL     = -1
    /**  开启通道出错  */
    const val START_TALK_FAIL    = -2
    /**  登录异常  */
    const val LOGIN_FAIL = -3
    /**  通道占用  */
    const val START_TALK_BUSY    = -4
    /** 通道正常  */
    const val TALK_OK = 0
    /** 对讲时间超时(已关闭)  */
    const val TALK_TIME_OUT = 1
    /** 不支持对讲  */
    const val TALK_NOT_SUPPORT = 2
    /** 不支持的语音传输格式  */
    const val TALK_FORMAT_NOT_SUPPORT = 3
    /** 对讲已开启(无需再开启对讲)  */
    const val TALK_OPENED = 4
    /** 对讲失败  */
    const val TALK_FAILED = 5
}
