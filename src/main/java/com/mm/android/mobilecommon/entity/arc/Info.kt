/*
 * Holds serializable alarm settings: entry and exit delays, full-day alarm, recording and siren
 * linkage, arming times, device linkage and area type. Its list defaults each hold one element
 * rather than being empty.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class Info:Serializable {
    var entryDelay = 0 //进入延时
    var exitDelay = 0  //外出延时
    var fullDayAlarm = false //24小时报警
    var recordEnable = false  //录像联动
    var recordChannels: List<Int> = listOf(-1) //录像通道
    var sirenLinkage: List<Int> = listOf(-2)  //警号联动
    var armingInfo: List<ArmingInfo> = listOf(ArmingInfo()) //布撤防时间
    var deviceLinkage = DeviceLinkage()//设备联动
    var defenceAreaType: String? = ""  //布防时间与安全类型
}
