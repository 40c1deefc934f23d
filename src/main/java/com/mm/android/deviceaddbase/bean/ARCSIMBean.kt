/*
 * Holds one SIM's settings. Every field is nullable and defaults to an empty string or false, so
 * an instance can be built without arguments.
 */
package com.mm.android.deviceaddbase.bean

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
