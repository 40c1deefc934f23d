/*
 * Applies a binding function to the child view with id resId found under the given parent, not to
 * the parent itself.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding

/**
 * 获取某个ViewBinding和真实的View绑定的实例
 */
class RealViewBinder(private val viewBinder: (ViewGroup) -> ViewBinding,
                     private val resId: Int) : (ViewGroup) -> ViewBinding {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(vp: ViewGroup): ViewBinding {

        // Throws when no view with resId exists under vp.
        val view: View = ViewCompat.requireViewById(vp, resId)

        return (viewBinder as (View) -> ViewBinding)(view)
    }
}
