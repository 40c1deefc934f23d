package com.ralrevel.play.ui.video.occlusion

import android.view.LayoutInflater
import com.ralrevel.play.databinding.LayoutActivityVideoOcclusionBinding

// Inflates the view binding of VideoOcclusionActivity.
internal val bindingInflater: (LayoutInflater) -> LayoutActivityVideoOcclusionBinding =
    LayoutActivityVideoOcclusionBinding::inflate
