/*
 * Capability checks on a possibly null Channel: each asks channelEntity.hasAbility for named
 * abilities and returns false when the channel or its entity is null.
 */
@file:JvmName("ChannelExtensionKt")

package com.mm.android.care.common.entity

import android.text.TextUtils
import com.mm.android.care.common.entity.db.Channel

fun Channel?.isChannelWithVQS(): Boolean {
    return this?.channelEntity?.hasAbility("VQS") == true
}

fun Channel?.isVQSWithResolution(): Boolean {
    if (!isChannelWithVQS()) {
        return false
    }
    // VQS must be present, and resolutions must be neither empty nor the literal "[]", an empty
    // JSON array.
    return this?.channelEntity?.resolutions?.let { !TextUtils.isEmpty(it) && it != "[]" } == true
}

fun Channel?.supportDormantLocation(): Boolean {
    return this?.channelEntity?.hasAbility("DormantLocation") == true
}

fun Channel?.supportPreset(): Boolean {
    return this?.channelEntity?.hasAbility("Preset") == true
}

fun Channel?.supportPtzLock(): Boolean {
    return this?.channelEntity?.hasAbility("PTZOneClickLock") == true
}

fun Channel?.supportPtzSpin(): Boolean {
    return this?.channelEntity?.hasAbility("SceneCorrection") == true
}

fun Channel?.supportPtzZoom(): Boolean {
    // Zoom holds when ZoomFocus appears with any of PT, PT1 or PT2, or when PTZ or PTZ1 is
    // present. For example, ZoomFocus plus PT1 gives true, but PT1 alone gives false.
    if (supportPtzZoomFocus() && (this?.channelEntity?.hasAbility("PT") == true ||
                this?.channelEntity?.hasAbility("PT1") == true ||
                this?.channelEntity?.hasAbility("PT2") == true)
    ) {
        return true
    }
    return this?.channelEntity?.hasAbility("PTZ") == true || this?.channelEntity?.hasAbility("PTZ1") == true
}

/**
 * 支持云台聚焦功能
 */
fun Channel?.supportPtzZoomFocus(): Boolean {
    return this?.channelEntity?.hasAbility("ZoomFocus") == true
}
