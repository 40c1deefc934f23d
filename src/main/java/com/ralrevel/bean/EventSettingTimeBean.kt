package com.ralrevel.bean

import java.io.Serializable
import java.util.Date

/**
 * Description：事件设置时间bean
 */
data class EventSettingTimeBean(
    /**
     * 当前选中的日期
     */
    val selectDate: Date = Date(),
    /**
     * 事件设置开始时间
     */
    val eventSetStartTime: OneDayTimeBean = OneDayTimeBean(-1, -1, -1),
    /**
     * 事件设置结束时间
     */
    val eventSetEndTime: OneDayTimeBean? = OneDayTimeBean(-1, -1, -1),
    /**
     * 选中的日历位置
     */
    val selectCalendarPosition: Int = 6,
    /**
     * 当前播放的报警消息的id
     */
    var currentPlayingMsgId: Long = 0
) : Serializable
