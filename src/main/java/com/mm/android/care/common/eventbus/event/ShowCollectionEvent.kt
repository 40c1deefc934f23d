/*
 * Bundles a nullable Context, an integer mode and a map of point values, all mutable after
 * construction.
 */
package com.mm.android.care.common.eventbus.event

import android.content.Context

data class ShowCollectionEvent(
    var context: Context?,
    var mode: Int,
    var point: Map<String, Any>
)
