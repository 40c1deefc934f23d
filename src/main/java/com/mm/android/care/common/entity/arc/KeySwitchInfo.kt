package com.mm.android.care.common.entity.arc

import java.io.Serializable

class KeySwitchInfo : Serializable {
    var controlType: Int = 0  //钥匙开关控制类型
    /**
     * A list, so one switch can control several areas; the default is area 0 alone.
     */
    var controlAreaNum:  List<Int> = mutableListOf(0)  //控制防区
    var controlMode: String = "ByOpenTimes"  //控制方式 ByOpenTimes :按照开关次数    ByValidSeconds:以开关闭合时长为条件
    //	ByContinuousTimes  按照连续触发次数控制 ；
}
