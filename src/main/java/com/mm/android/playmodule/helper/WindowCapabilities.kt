/*
 * Answers whether the current play window can use a given PTZ or location feature by choosing
 * which of its channels to ask. For a dual-eye device, the first channel with PTZ ability answers:
 * the current channel, then the secondary channel, falling back to the current channel. Other
 * devices always use the current channel. A null receiver gives null device and channels, and
 * every branch then yields false, because each one null-checks the channel it reads.
 */
package com.mm.android.playmodule.helper

import com.mm.android.care.common.entity.isDualEye
import com.mm.android.care.common.entity.supportDormantLocation
import com.mm.android.care.common.entity.supportPtzLock
import com.mm.android.care.common.entity.supportPtzSpin
import com.mm.android.care.common.entity.supportPtzZoom
import com.mm.android.care.common.entity.supportPtzZoomFocus
import com.mm.android.care.common.entity.isVQSWithResolution

/**
 * The primary channel is tested first, so when both channels have PTZ ability the secondary is
 * never consulted. Example: a dual-eye device whose current channel lacks PTZ ability while the
 * secondary has it returns the secondary's dormant-location flag, even if the current channel
 * would report true.
 */
fun WindowInfo?.supportsDormantLocation(): Boolean {
    val device = this?.getCurrentDevice()
    val channel = this?.getCurrentChannel()
    val secondaryChannel = this?.secondaryChannel
    return if (isDualEye(device)) {
        when {
            PlayHelper.hasPtzAbility(channel?.channelEntity) ->
                channel != null && channel.supportDormantLocation()
            // This branch is reached only when the current channel lacks PTZ ability.
            PlayHelper.hasPtzAbility(secondaryChannel?.channelEntity) -> secondaryChannel != null &&
                secondaryChannel.supportDormantLocation()
            else -> channel != null && channel.supportDormantLocation()
        }
    } else {
        // Single-lens devices ignore the secondary channel entirely.
        channel != null && channel.supportDormantLocation()
    }
}

/**
 * Selects the channel for the PTZ lock flag the same way as supportsDormantLocation.
 */
fun WindowInfo?.supportsPtzLock(): Boolean {
    val device = this?.getCurrentDevice()
    val channel = this?.getCurrentChannel()
    val secondaryChannel = this?.secondaryChannel
    return if (isDualEye(device)) {
        when {
            PlayHelper.hasPtzAbility(channel?.channelEntity) ->
                channel != null && channel.supportPtzLock()
            PlayHelper.hasPtzAbility(secondaryChannel?.channelEntity) -> secondaryChannel != null &&
                secondaryChannel.supportPtzLock()
            else -> channel != null && channel.supportPtzLock()
        }
    } else {
        channel != null && channel.supportPtzLock()
    }
}

/**
 * Selects the channel for the spin flag the same way as supportsDormantLocation.
 */
fun WindowInfo?.supportsPtzSpin(): Boolean {
    val device = this?.getCurrentDevice()
    val channel = this?.getCurrentChannel()
    val secondaryChannel = this?.secondaryChannel
    return if (isDualEye(device)) {
        when {
            PlayHelper.hasPtzAbility(channel?.channelEntity) ->
                channel != null && channel.supportPtzSpin()
            PlayHelper.hasPtzAbility(secondaryChannel?.channelEntity) -> secondaryChannel != null &&
                secondaryChannel.supportPtzSpin()
            else -> channel != null && channel.supportPtzSpin()
        }
    } else {
        channel != null && channel.supportPtzSpin()
    }
}

/**
 * Selects the channel for the zoom flag the same way as supportsDormantLocation.
 */
fun WindowInfo?.supportsPtzZoom(): Boolean {
    val device = this?.getCurrentDevice()
    val channel = this?.getCurrentChannel()
    val secondaryChannel = this?.secondaryChannel
    return if (isDualEye(device)) {
        when {
            PlayHelper.hasPtzAbility(channel?.channelEntity) ->
                channel != null && channel.supportPtzZoom()
            PlayHelper.hasPtzAbility(secondaryChannel?.channelEntity) -> secondaryChannel != null &&
                secondaryChannel.supportPtzZoom()
            else -> channel != null && channel.supportPtzZoom()
        }
    } else {
        channel != null && channel.supportPtzZoom()
    }
}

/**
 * Selects the channel for the zoom-focus flag the same way as supportsDormantLocation.
 */
fun WindowInfo?.supportsPtzZoomFocus(): Boolean {
    val device = this?.getCurrentDevice()
    val channel = this?.getCurrentChannel()
    val secondaryChannel = this?.secondaryChannel
    return if (isDualEye(device)) {
        when {
            PlayHelper.hasPtzAbility(channel?.channelEntity) ->
                channel != null && channel.supportPtzZoomFocus()
            PlayHelper.hasPtzAbility(secondaryChannel?.channelEntity) -> secondaryChannel != null &&
                secondaryChannel.supportPtzZoomFocus()
            else -> channel != null && channel.supportPtzZoomFocus()
        }
    } else {
        channel != null && channel.supportPtzZoomFocus()
    }
}

/**
 * True if either the device test or the current-channel test passes; the secondary channel is not
 * read here.
 */
fun WindowInfo?.isDualEyeOrVqs(): Boolean {
    val device = this?.getCurrentDevice()
    val channel = this?.getCurrentChannel()
    return isDualEye(device) || isVQSWithResolution(channel)
}
