/*
 * Serializable bean for a white-light mode, its type and mode list.
 */
package com.mm.android.mobilecommon.entity.whitelight

import java.io.Serializable

class WhiteLightModeElementBean : Serializable {
    var mode: String? = null
    var type: String? = null
    var modes: List<String>? = null

}
