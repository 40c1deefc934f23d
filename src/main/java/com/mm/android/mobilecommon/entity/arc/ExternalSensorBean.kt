/*
 * Serializable bundle of settings for one external sensor input. It covers entry and exit delays,
 * detector type, detection period, alarm count, sensitivity, linked sirens, areas, termination and
 * resistance, arming controls and a device linkage. The nested TamperInfo, KeySwitchInfo,
 * UnionInfo, Caps and DeviceLinkage objects are created up front as non-null defaults. Several
 * scalar settings are nullable but start with non-empty values.
 */
package com.mm.android.mobilecommon.entity.arc

import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity
import java.io.Serializable

/**
 * 外部传感器类
 */
class ExternalSensorBean : Serializable {
    var alarmPartEntity: AlarmPartEntity? = null

    //外部传感器
    var channel = 0
    var chime = false
    var entryDelay = 0
    var exitDelay = 0
    var indexInfoIndex = 0
    var recordEnable = false
    var state = 0
    var externalSensorEnable: Boolean? = false // 启用开关
    var externalSensorInputType: String? = "Sensor" // 输入口类型
    var externalSensorStatus: Int? = 0 // 在线状态
    var externalSensorType: String? = "NO" // 检测器类型
    var externalSensorPeriod: Int? = 5 // 侦测周期
    var externalSensorTimes: Int? = 5 //报警次数
    var externalSensorSensitivity: Int? = 100 //灵敏度
    var externalSensorFullDayAlarm: Boolean? = false    //24h全天防区
    /**
     * Starts with a single -1 entry rather than being empty, and recordChannels does the same.
     */
    var externalSensorSirenLinkage: List<Int>? = arrayListOf(-1) //警笛联动
    var indexInfoType: String? = "Device"
    var alarmType: String? = "Intrusion"

    var tamperInfo: TamperInfo = TamperInfo()//防拆信息
    var keyswitchInfo: KeySwitchInfo = KeySwitchInfo()//钥匙信息
    var unionInfo: UnionInfo = UnionInfo()//锁扣信息
    var areaNumber: List<Int> = arrayListOf(1) // 所属分区
    var defenceAreaType: String = "Intime" //防区类型
    var termination: String = "None" //电阻
    /**
     * This is a mutable ArrayList, unlike the List fields, so entries can be added in place.
     */
    var resistance: ArrayList<String> = ArrayList() //抵消阻抗
    var armingInfo: List<ArmingInfoElement> = ArrayList() //布撤防控制信息
    var caps: Caps = Caps() //设备能力
    var name: String? = "" //名称
    var bypassMode: String? = "" //旁路模式
    var recordChannels: List<Int> = arrayListOf(-1) //录像通道
    var deviceLinkage: DeviceLinkage = DeviceLinkage() //设备联动。device linkage
    var roomName: String? = ""
}
