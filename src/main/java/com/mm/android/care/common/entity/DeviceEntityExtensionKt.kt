/*
 * A device counts as dual-eye when its ability contains "MultiFlag"; a null device gives false.
 */
@file:JvmName("DeviceEntityExtensionKt")

package com.mm.android.care.common.entity

import com.mm.android.care.common.entity.cloud.DeviceEntity

fun DeviceEntity?.isDualEye(): Boolean {
    return this?.ability?.contains("MultiFlag") == true
}
