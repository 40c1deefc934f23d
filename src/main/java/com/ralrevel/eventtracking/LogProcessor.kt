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

    /** 此协议功能是否在下发的事件配置里 */
    fun isEventAvailable(): Boolean

    /** 保存一条事件日志，待上报 */
    fun saveEvent(log: String)

    /** 上报已保存的事件日志 */
    fun uploadEvent()

    /** 上报接口，返回是否成功 */
    fun uploadEventTracking(content: String, protocolFunction: String, protocolNonce: String): Boolean
}
