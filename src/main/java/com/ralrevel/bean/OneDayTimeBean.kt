package com.ralrevel.bean

import java.io.Serializable

/** A time of day; -1 in a field means not set. */
data class OneDayTimeBean(
    var hour: Int = -1,
    var minute: Int = -1,
    var second: Int = -1
) : Serializable
