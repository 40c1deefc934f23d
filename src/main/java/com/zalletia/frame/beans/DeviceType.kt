/*
 * Value pair of a device type name and its catalog; equality compares both fields.
 */
package com.zalletia.frame.beans

data class DeviceType(
    val name: String,
    val catalog: String
)
