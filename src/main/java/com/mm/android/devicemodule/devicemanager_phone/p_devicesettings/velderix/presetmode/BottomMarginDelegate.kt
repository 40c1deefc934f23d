/*
 * Exposes a view's bottom margin as a delegated Int property. Reading returns the margin from
 * MarginLayoutParams, or 0 when the view is null or its params have no margins. Writing is ignored
 * in those same cases.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.velderix.presetmode

import android.view.View
import android.view.ViewGroup
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BottomMarginDelegate internal constructor(private var hostView: View?) :
    ReadWriteProperty<Any?, Int> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Int {
        return (hostView?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Int) {
        val layoutParams = hostView?.layoutParams ?: return
        (layoutParams as? ViewGroup.MarginLayoutParams)?.let { mLayoutParams ->
            if (mLayoutParams.bottomMargin != value) {
                mLayoutParams.bottomMargin = value
                // Reassigning the params makes Android request a new layout; the equality check
                // above skips that when the margin is unchanged.
                hostView?.layoutParams = mLayoutParams
            }
        }
    }

}
