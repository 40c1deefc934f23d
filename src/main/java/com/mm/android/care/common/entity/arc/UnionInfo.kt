/*
 * Wraps an Info with an enable flag that defaults to true.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class UnionInfo : Serializable {
    var enable: Boolean = true  //true  按钮组
    var info: Info = Info()
}
