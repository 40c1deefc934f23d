/*
 * Serializable list of supported wiring type names, empty until filled.
 */
package com.mm.android.mobilecommon.entity.arc

import java.io.Serializable

class Caps: Serializable {
    var supportWiringType: List<String> = ArrayList()
}
