/*
 * Provides the occlusion layout's binding inflation as a shared function object that callers can
 * pass instead of a lambda.
 */
package com.ralrevel.play.ui.video.occlusion

import android.view.LayoutInflater
import com.ralrevel.play.databinding.LayoutActivityVideoOcclusionBinding

object InflateBindingFunction : Function1<LayoutInflater, LayoutActivityVideoOcclusionBinding>
{
    override fun invoke(p1: LayoutInflater): LayoutActivityVideoOcclusionBinding
    {
        return LayoutActivityVideoOcclusionBinding.inflate(p1)
    }
}
