/*
 * Finds the child with resId inside a ViewGroup and binds it as
 * PlayPreviewBottomControlLandPtzChildBinding, usable anywhere a (ViewGroup) -> ViewBinding
 * function is expected.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandPtzChildBinding

/**
 * 描述：横屏下半部功能面板视图 PTZ子布局 片段 viewbinding绑定器
 */
class PlayBottomControlViewHorNewInitializer30(private val resId:Int) :
    (ViewGroup) -> ViewBinding {
    /**
     * Each call repeats the lookup and bind without caching, and requireViewById throws
     * IllegalArgumentException when resId is not found under vp.
     */
    override fun invoke(vp: ViewGroup): ViewBinding {
        val view = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewBottomControlLandPtzChildBinding.bind(view)
    }
}
