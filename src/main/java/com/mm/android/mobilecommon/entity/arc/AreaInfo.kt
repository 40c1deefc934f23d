/*
 * Area with an index defaulting to 1 and a name defaulting to empty.
 */
package com.mm.android.mobilecommon.entity.arc

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AreaInfo: Serializable {
    var index: Int? = 1
    var name: String? = ""
}
