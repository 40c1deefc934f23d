/*
 * Stores whether movement detection is on and which sirens it triggers.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class MovementDetected : Serializable {
    var enable: Boolean  = false
    var sirenLinkage:  List<Int>?  = mutableListOf(-1) //设备联动失败 0-表示无联动声光设备，
    //-1为全部声光线HI，其他数值为指定具体某一个
}
