package com.ralrevel.eventtracking

/**
 * 日志处理器接口
 * 用于处理特定协议功能的日志数据
 */
interface LogProcessor {
    /**
     * 处理日志数据
     * @return 处理后的数据
     */
    fun processLog(log: String): String = log

    /**
     * 获取此处理器支持的协议功能标识
     * @return 协议功能字符串
     */
    fun getProtocolFunction(): String = ""
}
