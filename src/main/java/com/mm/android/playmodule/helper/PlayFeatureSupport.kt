/*
 * Answers, for one playback window, whether its device supports dormant location, PTZ lock, spin,
 * zoom or zoom-focus, and whether it is dual-eye or VQS-with-resolution. Each support method reads
 * device, channel and subChannel from the WindowInfo. On a dual-eye device it picks which channel
 * to ask by calling PlayHelper.isPrimaryChannel on the channel entities; on any other device only
 * the main channel is asked. A null WindowInfo or a null chosen channel gives false. The five
 * support methods differ only in the Channel extension they call, so a change to the selection
 * rule must be made in all five.
 */
package com.mm.android.playmodule.helper

import com.mm.android.care.common.entity.db.Channel
import com.mm.android.care.common.entity.db.Device
import com.mm.android.care.common.entity.isDualEye
import com.mm.android.care.common.entity.isVQSWithResolution
import com.mm.android.care.common.entity.supportDormantLocation
import com.mm.android.care.common.entity.supportPtzLock
import com.mm.android.care.common.entity.supportPtzSpin
import com.mm.android.care.common.entity.supportPtzZoom
import com.mm.android.care.common.entity.supportPtzZoomFocus

// For dual-eye devices the channel with a valid entity is checked first, then the sub channel
object PlayFeatureSupport {

    /**
     * Example: on a dual-eye device where the channel's entity is not primary but the subChannel's
     * is, the result comes from subChannel.supportDormantLocation(). If neither entity is primary,
     * the channel is asked, as for a single-lens device.
     */
    @JvmStatic
    fun supportsDormantLocation(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        // Order matters: the channel is tested first, so when both entities count as primary the
        // subChannel is never consulted.
        if (dev.isDualEye()) {
            return when {
                PlayHelper.isPrimaryChannel(ch?.getChannelEntity()) ->
                    ch != null && ch.supportDormantLocation()
                PlayHelper.isPrimaryChannel(subCh?.getChannelEntity()) ->
                    subCh != null && subCh.supportDormantLocation()
                else -> ch != null && ch.supportDormantLocation()
            }
        }
        // Single-lens path; subChannel is ignored here.
        return ch != null && ch.supportDormantLocation()
    }

    /**
     * Uses the same channel selection as supportsDormantLocation, applied to the PTZ lock
     * capability.
     */
    @JvmStatic
    fun supportsPtzLock(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        if (dev.isDualEye()) {
            return when {
                PlayHelper.isPrimaryChannel(ch?.getChannelEntity()) ->
                    ch != null && ch.supportPtzLock()
                PlayHelper.isPrimaryChannel(subCh?.getChannelEntity()) ->
                    subCh != null && subCh.supportPtzLock()
                else -> ch != null && ch.supportPtzLock()
            }
        }
        return ch != null && ch.supportPtzLock()
    }

    /**
     * Uses the same channel selection, applied to the spin capability.
     */
    @JvmStatic
    fun supportsPtzSpin(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        if (dev.isDualEye()) {
            return when {
                PlayHelper.isPrimaryChannel(ch?.getChannelEntity()) ->
                    ch != null && ch.supportPtzSpin()
                PlayHelper.isPrimaryChannel(subCh?.getChannelEntity()) ->
                    subCh != null && subCh.supportPtzSpin()
                else -> ch != null && ch.supportPtzSpin()
            }
        }
        return ch != null && ch.supportPtzSpin()
    }

    /**
     * Uses the same channel selection, applied to the zoom capability.
     */
    @JvmStatic
    fun supportsPtzZoom(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        if (dev.isDualEye()) {
            return when {
                PlayHelper.isPrimaryChannel(ch?.getChannelEntity()) ->
                    ch != null && ch.supportPtzZoom()
                PlayHelper.isPrimaryChannel(subCh?.getChannelEntity()) ->
                    subCh != null && subCh.supportPtzZoom()
                else -> ch != null && ch.supportPtzZoom()
            }
        }
        return ch != null && ch.supportPtzZoom()
    }

    /**
     * Uses the same channel selection, applied to the zoom-focus capability.
     */
    @JvmStatic
    fun supportsPtzZoomFocus(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        if (dev.isDualEye()) {
            return when {
                PlayHelper.isPrimaryChannel(ch?.getChannelEntity()) ->
                    ch != null && ch.supportPtzZoomFocus()
                PlayHelper.isPrimaryChannel(subCh?.getChannelEntity()) ->
                    subCh != null && subCh.supportPtzZoomFocus()
                else -> ch != null && ch.supportPtzZoomFocus()
            }
        }
        return ch != null && ch.supportPtzZoomFocus()
    }

    /**
     * True when either check passes. Unlike the methods above it never looks at subChannel, and
     * both extensions are called on possibly null receivers.
     */
    @JvmStatic
    fun isDualEyeOrVqs(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        return dev.isDualEye() || ch.isVQSWithResolution()
    }
}
