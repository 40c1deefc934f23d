/*
 * Resolves a fixed set of pending color resources to color ints once and keeps a reverse lookup of
 * them. It also adds a helper that visits a view group's children, skipping one.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.eventlinkage.dialog

import android.view.View
import android.view.ViewGroup

import com.mm.android.mobilecommon.R
import com.mm.android.unifiedapimodule.ProviderManager

private val PENDING_RESOURCE_COLORS = mapOf(
    R.color.common_color_picker_pending_color_virtual_1 to R.color.common_color_picker_pending_color_virtual_1,
    R.color.common_color_picker_pending_color_virtual_2 to R.color.common_color_picker_pending_color_virtual_2,
    R.color.common_color_picker_pending_color_virtual_3 to R.color.common_color_picker_pending_color_virtual_3,
    R.color.common_color_picker_pending_color_virtual_4 to R.color.common_color_picker_pending_color_virtual_4,
    R.color.common_color_picker_pending_color_virtual_5 to R.color.common_color_picker_pending_color_virtual_5,
)

/**
 * Built when this file's properties are first used, so the app provider's context must be ready by
 * then. Each id is paired with itself, so every key equals its value, and ids that resolve to the
 * same color share one entry.
 */
private val PENDING_COLOR_MAP: Map<Int, Int> = LinkedHashMap<Int, Int>().apply {
    for (entry in PENDING_RESOURCE_COLORS.entries) {
        put(
            ProviderManager.getAppProvider().appContext.resources.getColor(entry.key),
            ProviderManager.getAppProvider().appContext.resources.getColor(entry.value)
        )
    }
}.toMap()

// Maps each resolved color back to its key in PENDING_COLOR_MAP
private val PENDING_COLOR_INVERSE: Map<Int, Int> = LinkedHashMap<Int, Int>().apply {
    for (entry in PENDING_COLOR_MAP.entries) {
        put(entry.value, entry.key)
    }
}.toMap()

/**
 * Returns the key stored for a pending color, or the input unchanged when it is not one.
 */
internal fun resolveInverseColor(color: Int): Int {
    return PENDING_COLOR_INVERSE[color] ?: color
}

/**
 * A null receiver visits nothing, and a null except visits every child.
 */
internal inline fun ViewGroup?.forEachChildExcept(except: View? = null, block: (View) -> Unit) {
    this?.run {
        for (i in 0 until this.childCount) {
            this.getChildAt(i)
                .takeIf { it != except }
                ?.let(block)
        }
    }
}

internal fun getPendingColorMap(): Map<Int, Int> {
    return PENDING_COLOR_MAP
}
