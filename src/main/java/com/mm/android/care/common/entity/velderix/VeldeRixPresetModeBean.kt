/*
 * Serializable record linking a preset mode to a channel and its supported light modes.
 */
package com.mm.android.care.common.entity.velderix

import java.io.Serializable

class VeldeRixPresetModeBean : Serializable{
    var mode: String? = null
    var channelId: Int? = null //频道Id
    var name: String? = null   //频道名称
    var supportModes: MutableList<String>? = null    //灯光模式
}
