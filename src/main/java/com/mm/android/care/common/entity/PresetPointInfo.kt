package com.mm.android.care.common.entity

import java.io.Serializable

/**
 * 预置点实体类，保存的是预置点的参数
 */
data class PresetPointInfo(
    var type: Int = 0,
    var index: Int = 0,
    var position: MutableList<Int>? = ArrayList(),
    var url: String? = "",
    var presetFunction: String? = "",
    var name: String? = "",
    var check: Boolean = false,
    var duration: Int = 0,
    var speed: Int = 0,
    var dormantLocation: Boolean = false
):Serializable
