/*
 * Serializable entry that pairs an index and an optional name with a list of integer presets.
 */
package com.mm.android.mobilecommon.entity.preset

import java.io.Serializable

class ToursElement : Serializable {
    var index: Int = 0
    var presets: List<Int> = ArrayList()
    var name: String? = ""
}
