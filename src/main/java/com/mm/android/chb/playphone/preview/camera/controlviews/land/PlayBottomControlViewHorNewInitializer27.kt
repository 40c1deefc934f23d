/*
 * Finds the child with resId inside a ViewGroup and binds it as PlayPreviewPirHorBinding, usable
 * anywhere a (ViewGroup) -> ViewBinding function is expected.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewPirHorBinding

/**
 * 描述：横屏下半部功能面板视图 内部PIR组件 片段 viewbinding绑定器
 */
class PlayBottomControlViewHorNewInitializer27(private val resId:Int) :
    (ViewGroup) -> ViewBinding {
    /**
     * Every invocation binds anew with nothing cached, and requireViewById throws
     * IllegalArgumentException when vp holds no view with resId.
     */
    override fun invoke(vp: ViewGroup): ViewBinding {
        val view = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewPirHorBinding.bind(view)
    }
}
