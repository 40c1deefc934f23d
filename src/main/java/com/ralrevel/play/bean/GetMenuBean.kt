/*
 * A menu entry with a name, a key, an optional DevicePlayEntity and an index, all defaulted.
 */
package com.ralrevel.play.bean

data class GetMenuBean(
    var menuName: String = "",
    var menuKey: String = "",
    var devicePlayEntity: DevicePlayEntity? = null,
    var index: Int = 0
)
