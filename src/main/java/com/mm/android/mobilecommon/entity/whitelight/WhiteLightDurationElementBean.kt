/*
 * Serializable bean for white-light duration settings; every field is nullable and starts null.
 */
package com.mm.android.mobilecommon.entity.whitelight

import java.io.Serializable

class WhiteLightDurationElementBean : Serializable {
    var durationModes: List<String>? = null
    var reDuration: String? = null
    var durationRange: List<Int>? = null
    var duration: String? = null
}
