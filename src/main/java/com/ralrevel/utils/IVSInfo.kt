/*
 * Pairs an IVS type number with whether that type is enabled.
 */
package com.ralrevel.utils

data class IVSInfo(
    val type: Int,
    val enable: Boolean
)
