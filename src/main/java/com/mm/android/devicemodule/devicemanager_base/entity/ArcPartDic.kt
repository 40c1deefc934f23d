/*
 * Keep-annotated data holder for a model's device type and image URLs, with every field nullable
 * and defaulting to 0 or empty.
 */
package com.mm.android.devicemodule.devicemanager_base.entity

import androidx.annotation.Keep

@Keep
data class ArcPartDic(
    var id: Int? = 0,
    var model: String? = "",
    var deviceType: String? = "",
    var frontUrl: String? = "",
    var backUrl: String? = "",
    var wiredUrl: String? = "",
    var exitApUrl: String? = ""
) {
}
