/*
 * Wraps the generated binding's inflate call as a Function1, so code expecting a
 * LayoutInflater-to-binding function can build the preview page binding.
 */
package com.ralrevel.play.ui.activity

import android.view.LayoutInflater
import com.ralrevel.play.databinding.LayoutPlayMultiWindowPreviewBinding

// 通过 LayoutInflater 构造页面 binding
internal object InflateBindingFunction :
    Function1<LayoutInflater, LayoutPlayMultiWindowPreviewBinding> {
    override fun invoke(p1: LayoutInflater): LayoutPlayMultiWindowPreviewBinding {
        return LayoutPlayMultiWindowPreviewBinding.inflate(p1)
    }
}
