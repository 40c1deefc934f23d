package com.ralrevel.bean

import java.io.Serializable

/**
 * Description：事件设置时间bean
 */
data class EventPeriodTimeBean(

    var hourData: ArrayList<String>,

    var minuteData: ArrayList<String>,

    var secondData: ArrayList<String>,

    /**
     * 开始时间
     */
    var startHourSelectedIndex: Int = 0,
    var startMinuteSelectedIndex: Int = 0,
    var startSecondSelectedIndex: Int = 0,
    /**
     * 结束时间
     */
    var endHourSelectedIndex: Int = 0,
    var endMinuteSelectedIndex: Int = 0,
    var endSecondSelectedIndex: Int = 0,
) : Serializable
