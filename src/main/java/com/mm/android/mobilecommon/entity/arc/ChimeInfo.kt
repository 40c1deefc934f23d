/*
 * Serializable chime tone and custom file name, both preset to non-empty defaults.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class ChimeInfo : Serializable {
    var tone: String? = "Default"
    var currentCustomFileName: String? = "DingDong"
}
