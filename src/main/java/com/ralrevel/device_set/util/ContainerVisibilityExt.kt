package com.ralrevel.device_set.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Shows an item container while any of its items is visible and hides it once none is, so an
 * empty group leaves no gap on the setting screens.
 */
fun ViewGroup.syncContainerVisibility() {
    visibility = if (children.any { it.visibility == View.VISIBLE }) View.VISIBLE else View.GONE
}
