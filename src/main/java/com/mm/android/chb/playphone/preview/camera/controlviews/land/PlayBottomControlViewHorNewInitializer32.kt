/*
 * Finds the child with resId inside a ViewGroup and binds it as
 * PlayPreviewBottomControlLandZoomFocusChildBinding, usable anywhere a (ViewGroup) -> ViewBinding
 * function is expected.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandZoomFocusChildBinding

/**
 * 描述：横屏下半部功能面板视图 变焦聚焦子布局 片段 viewbinding绑定器
 */
class PlayBottomControlViewHorNewInitializer32(private val resId:Int) :
    (ViewGroup) -> ViewBinding {
    /**
     * Each invocation repeats the lookup and bind without keeping the result, and requireViewById
     * throws IllegalArgumentException when vp has no view with resId.
     */
    override fun invoke(vp: ViewGroup): ViewBinding {
        val view = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewBottomControlLandZoomFocusChildBinding.bind(view)
    }
}
