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
     * A null windowInfo always yields false. For dual-eye devices the main channel is used when
     * its entity is valid, otherwise the sub channel, otherwise the main channel again.
     */
    @JvmStatic
    fun supportsDormantLocation(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        // The sub channel is only consulted here. Non-dual-eye devices read the main channel
        // alone.
        if (isDualEye(dev)) {
            return when {
                // The main channel wins even when both entities are valid, so the sub channel's
                // capability is never read in that case.
                PlayHelper.isValidChannelEntity(ch?.getChannelEntity()) ->
                    ch != null && supportDormantLocation(ch)
                // This is the only way a null main channel can still return true, if the sub
                // channel is present and supports the feature.
                PlayHelper.isValidChannelEntity(subCh?.getChannelEntity()) ->
                    subCh != null && supportDormantLocation(subCh)
                else -> ch != null && supportDormantLocation(ch)
            }
        }
        return ch != null && supportDormantLocation(ch)
    }

    /**
     * Same selection order as supportsDormantLocation: main channel with a valid entity, then the
     * sub channel, then the main channel.
     */
    @JvmStatic
    fun supportsPtzLock(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        if (isDualEye(dev)) {
            return when {
                PlayHelper.isValidChannelEntity(ch?.getChannelEntity()) ->
                    ch != null && supportPtzLock(ch)
                PlayHelper.isValidChannelEntity(subCh?.getChannelEntity()) ->
                    subCh != null && supportPtzLock(subCh)
                else -> ch != null && supportPtzLock(ch)
            }
        }
        return ch != null && supportPtzLock(ch)
    }

    /**
     * Same channel selection as supportsPtzLock. A null windowInfo gives false.
     */
    @JvmStatic
    fun supportsPtzSpin(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        if (isDualEye(dev)) {
            return when {
                PlayHelper.isValidChannelEntity(ch?.getChannelEntity()) ->
                    ch != null && supportPtzSpin(ch)
                PlayHelper.isValidChannelEntity(subCh?.getChannelEntity()) ->
                    subCh != null && supportPtzSpin(subCh)
                else -> ch != null && supportPtzSpin(ch)
            }
        }
        return ch != null && supportPtzSpin(ch)
    }

    /**
     * Same channel selection as supportsPtzLock. A null windowInfo gives false.
     */
    @JvmStatic
    fun supportsPtzZoom(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        if (isDualEye(dev)) {
            return when {
                PlayHelper.isValidChannelEntity(ch?.getChannelEntity()) ->
                    ch != null && supportPtzZoom(ch)
                PlayHelper.isValidChannelEntity(subCh?.getChannelEntity()) ->
                    subCh != null && supportPtzZoom(subCh)
                else -> ch != null && supportPtzZoom(ch)
            }
        }
        return ch != null && supportPtzZoom(ch)
    }

    /**
     * Same channel selection as supportsPtzLock. A null windowInfo gives false.
     */
    @JvmStatic
    fun supportsPtzZoomFocus(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        val subCh: Channel? = windowInfo?.subChannel
        if (isDualEye(dev)) {
            return when {
                PlayHelper.isValidChannelEntity(ch?.getChannelEntity()) ->
                    ch != null && supportPtzZoomFocus(ch)
                PlayHelper.isValidChannelEntity(subCh?.getChannelEntity()) ->
                    subCh != null && supportPtzZoomFocus(subCh)
                else -> ch != null && supportPtzZoomFocus(ch)
            }
        }
        return ch != null && supportPtzZoomFocus(ch)
    }

    /**
     * True if either test passes. No channel fallback is applied here.
     */
    @JvmStatic
    fun isDualEyeOrVqs(windowInfo: WindowInfo?): Boolean {
        val dev: Device? = windowInfo?.device
        val ch: Channel? = windowInfo?.channel
        return isDualEye(dev) || isVQSWithResolution(ch)
    }
}
