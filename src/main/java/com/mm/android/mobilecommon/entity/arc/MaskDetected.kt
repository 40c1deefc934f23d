/*
 * Serializable mask-detection state, with a nullable siren linkage list defaulting to one element.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class MaskDetected:Serializable {
    var state: Int = 0
    var sirenLinkage : List<Int>?= listOf(-1)
}
