/*
 * Finds the child with resId inside a ViewGroup and binds it as
 * DoubleCameraStreamLayoutHorBinding, usable anywhere a (ViewGroup) -> ViewBinding function is
 * expected.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.DoubleCameraStreamLayoutHorBinding

/**
 * 描述：横屏下半部功能面板视图 双摄码流布局 片段 viewbinding绑定器
 */
class PlayBottomControlViewHorNewInitializer31(private val resId:Int) :
    (ViewGroup) -> ViewBinding {
    /**
     * Nothing is cached, so every call binds anew, and requireViewById throws
     * IllegalArgumentException if resId is absent from vp.
     */
    override fun invoke(vp: ViewGroup): ViewBinding {
        val view = ViewCompat.requireViewById<View>(vp, resId)
        return DoubleCameraStreamLayoutHorBinding.bind(view)
    }
}
