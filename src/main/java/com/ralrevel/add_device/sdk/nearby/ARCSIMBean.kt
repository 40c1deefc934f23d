package com.ralrevel.add_device.sdk.nearby

import androidx.annotation.Keep

// FIXME: dailNumber seems to be wrongly spelled.

@Keep
data class ARCSIMBean(
    var enable: Boolean? = false,
    var apn: String? = "",
    var authMode: String? = "",
    var userName: String? = "",
    var password: String? = "",
    var dailNumber: String? = "",
    var roamingEnable: Boolean? = false,
    var pin: String? = ""
)
