/*
 * Serializable area entry with index starting at 1 and an empty name.
 */
package com.mm.android.care.common.entity.arc

import java.io.Serializable

class AreaInfo :Serializable{
    var index: Int? = 1
    var name: String? = ""
}
