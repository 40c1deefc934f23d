/*
 * Lazily binds the child with resId inside the ViewGroup that owns the delegated property as
 * PlayPreviewSirenOnTipHorBinding, and caches it in binding for later reads.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewSirenOnTipHorBinding
import kotlin.reflect.KProperty
import kotlin.properties.ReadOnlyProperty

/**
 * @描述    内部子布局viewbinding的代理：首次取值时按resId查找子view并bind，之后复用缓存的binding
 *
 *  bind失败时打印异常并返回null，下次取值会重新尝试bind
 */
class PlayBottomControlViewHorNewInnerLayoutViewBinding22(resId: Int) :
    ReadOnlyProperty<ViewGroup, ViewBinding?> {

    /**
     * Once set, this value is returned for every later read, whatever thisRef is passed.
     */
    private var binding: ViewBinding? = null

    /**
     * resId is kept only in this closure and is not stored as a separate property.
     */
    private val initializer: (ViewGroup) -> PlayPreviewSirenOnTipHorBinding = { vp: ViewGroup ->
        val view = ViewCompat.requireViewById<View>(vp, resId)
        PlayPreviewSirenOnTipHorBinding.bind(view)
    }

    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ViewBinding? {
        if (binding != null) return binding
        // Only Exception is caught, such as the IllegalArgumentException that requireViewById
        // throws for a missing id, so Errors still propagate.
        try {
            binding = initializer(thisRef)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            binding = null
        }
        return binding
    }

}
