/*
 * Serializable wrapper pairing an enable flag, true by default, with an Info instance.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class UnionInfo:Serializable {
    var enable : Boolean = true
    var info : Info = Info()
}
