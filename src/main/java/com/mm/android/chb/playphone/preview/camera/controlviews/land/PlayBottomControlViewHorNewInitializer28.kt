/*
 * Finds the child with resId inside a ViewGroup and binds it as PlayPreviewLightHorBinding, usable
 * anywhere a (ViewGroup) -> ViewBinding function is expected.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewLightHorBinding

/**
 * 描述：横屏下半部功能面板视图 内部 照明灯组件 片段 viewbinding绑定器
 */
class PlayBottomControlViewHorNewInitializer28(private val resId:Int) :
    (ViewGroup) -> ViewBinding {
    /**
     * Each call repeats the lookup and bind without caching, and requireViewById throws
     * IllegalArgumentException if resId is missing under vp.
     */
    override fun invoke(vp: ViewGroup): ViewBinding {
        val view = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewLightHorBinding.bind(view)
    }
}
