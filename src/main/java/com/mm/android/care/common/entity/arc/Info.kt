/*
 * Collects the linkage settings for an input: entry and exit delays, recording, siren and device
 * linkage, and arming schedules. Each setting starts with a usable default.
 */
package com.mm.android.care.common.entity.arc

import com.mm.android.sassmodule.GetSmartDevInfo4Care
import java.io.Serializable

class Info : Serializable {
    var entryDelay = 0       //进入延时  以秒为单位
    var exitDelay  = 0
    var fullDayAlarm: Boolean  = false
    var recordEnable:Boolean   = false //录像使能, 联动录像和联动抓拍合并，任一开启此项即为开启
    var recordChannels:  List<Int> = mutableListOf(-1) //-1代表全部主通道,0表示全部子通道,其余表示具体通道号
    var recordChannelsInfo:  List<GetSmartDevInfo4Care.ResponseData.ResultsElement.RecordChannelsInfo> = ArrayList()
    /**
     * This default of -2 differs from the -1 that the sibling beans use.
     */
    var sirenLinkage:  List<Int> = mutableListOf(-2) //-2 表示无联动声光设备，-1为全部声光线HI，其他数值为指定具体某一个
    var armingInfo:   List<ArmingInfo> = mutableListOf(ArmingInfo())   //布防信息时间表信息
    var deviceLinkage: DeviceLinkage = DeviceLinkage()
}
