/*
 * Finds the child with resId inside a ViewGroup and binds it as PlayPreviewSirenOnTipHorBinding,
 * usable anywhere a (ViewGroup) -> ViewBinding function is expected.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewSirenOnTipHorBinding

/**
 * 描述：横屏下半部功能面板视图 内部 声光警报开启提示组件 片段 viewbinding绑定器
 */
class PlayBottomControlViewHorNewInitializer33(private val resId:Int) :
    (ViewGroup) -> ViewBinding {
    /**
     * Every call binds again with nothing cached, and requireViewById throws
     * IllegalArgumentException if resId is missing under vp.
     */
    override fun invoke(vp: ViewGroup): ViewBinding {
        val view = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewSirenOnTipHorBinding.bind(view)
    }
}
