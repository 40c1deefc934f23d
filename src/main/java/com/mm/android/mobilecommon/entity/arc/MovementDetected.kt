/*
 * Serializable movement-detection settings: a disabled flag and a nullable one-element siren
 * linkage list.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class MovementDetected:Serializable {
    var sirenLinkage : List<Int>?= listOf(-1)
    var enable = false
}
