/*
 * Finds the child with resId inside a ViewGroup and binds it as
 * PlayPreviewBottomControlLandLockMenuBinding, usable anywhere a (ViewGroup) -> ViewBinding
 * function is expected.
 */
package com.mm.android.chb.playphone.preview.camera.controlviews.land

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.mm.android.chb.playmodule.databinding.PlayPreviewBottomControlLandLockMenuBinding

/**
 * 描述：横屏下半部功能面板视图 内部锁定菜单 片段 viewbinding绑定器
 */
class PlayBottomControlViewHorNewInitializer3(private val resId: Int) :
    (ViewGroup) -> ViewBinding {
    /**
     * Every invocation does a fresh lookup and bind with nothing kept, and requireViewById throws
     * IllegalArgumentException if vp lacks a view with resId.
     */
    override fun invoke(vp: ViewGroup): ViewBinding {
        val view = ViewCompat.requireViewById<View>(vp, resId)
        return PlayPreviewBottomControlLandLockMenuBinding.bind(view)
    }
}
