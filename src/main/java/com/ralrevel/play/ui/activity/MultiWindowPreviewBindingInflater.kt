/*
 * Function object that inflates the multi-window preview layout binding from a LayoutInflater, so
 * it can be passed wherever a (LayoutInflater) -> binding function is expected.
 */
package com.ralrevel.play.ui.activity

import android.view.LayoutInflater
import com.ralrevel.play.databinding.LayoutPlayMultiWindowPreviewBinding

internal object MultiWindowPreviewBindingInflater : (LayoutInflater) -> LayoutPlayMultiWindowPreviewBinding {
    override fun invoke(inflater: LayoutInflater): LayoutPlayMultiWindowPreviewBinding {
        return LayoutPlayMultiWindowPreviewBinding.inflate(inflater)
    }
}
