/*
 * Serializable external output settings where every field has a default and only bypassMode and
 * roomName are nullable.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class ExternalOutputElement: Serializable {
    var name: String = ""
    var status: Int = 1
    var indexInfoIndex: Int = 1
    var indexInfoType: String = ""
    /**
     * 报警模式
     * 0:无警铃
     * 1:无灯光
     * 2:闪烁
     * 3:响铃
     * 4:全功能
     */
    var mode: Int =  0 // （四级防区时）
    /**
     * 设置输出类型
     */
    var outputType: String = ""

    var pulseDuration: Int = 0

    var enable: Int = 1

    /**
     * 布防模式
     */
    var bypassMode: String? = ""

    var state: Int = 1

    /**
     * Defaults to a one-item list holding area 1; the list is read-only, so assign a new list
     * rather than adding to it.
     */
    var areaNumber: List<Int> = listOf(1)
    var roomName: String? = ""

    var channel: Int = 1 // 为 Relay 时填 1
}
