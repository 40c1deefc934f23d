/*
 * Holds the configuration of one external sensor input as a Serializable bean. Every property
 * starts with a default, so a new instance is already a complete configuration. The nested tamper,
 * key switch and union settings are created up front and typed non-null.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class ExternalSensorBean : Serializable {
    var externalSensorEnable: Boolean? = false
    var externalSensorInputType: String? = "Sensor" //开关量类型检测器  "Sensor"
    var externalSensorStatus: Int? = 0  //设备的安防状态 0-未知，1-阻断，2-短路
    var externalSensorType: String? = "NO" //Electric “电平”，Magnetic “磁性”，Pankin“旁侧”。   非开关量类型检测器取值：NO，NC”，”TRAMPER”，”ELECTRIC
    var externalSensorPeriod: Int?  = 5
    var externalSensorTimes: Int?  = 5
    var externalSensorSensitivity: Int?  = 100 //探测器灵敏度 0-100 默认100
    var externalSensorFullDayAlarm: Boolean?  = false //全天布防使能
    /**
     * The default list holds -1, so a new sensor links to every siren until the list is replaced.
     */
    var externalSensorSirenLinkage: List<Int>?  = mutableListOf(-1) //设备联动失败 0-表示无联动声光设备，
    //-1为全部声光线HI，其他数值为指定具体某一个
    var indexInfoIndex: Int? = 0 //表示绑定前端设备的索引编号,从0开始
    var indexInfoType: String?  = "Device" //”Sensor”表示前端为一个有源探测器，IO类型的设备“Device”
    var alarmType: String?  = "Intrusion" //Intrusion “入侵”；Issue“问题”；Response“响应”；Panic“恐慌”；UnknowDefine
    var tamperInfo: TamperInfo = TamperInfo()    //防拆设置
    var keyswitchInfo: KeySwitchInfo = KeySwitchInfo()
    var unionInfo: UnionInfo = UnionInfo()
    /**
     * Defaults to a one-element list holding 0, not an empty list.
     */
    var areaNumber:  List<Int> = mutableListOf(0)//分区号
    var bypassMode: String?  = "Active"//	Bypass旁路模式；Active激活模式
}
