/*
 * Supplies, on each invoke, a new VideoPlaySpeedSelectAdapter built with the delegate's current
 * landscape flag, read through VideoPlaySpeedSelectDelegate.isLandscape.
 */
package com.ralrevel.play.view

import com.ralrevel.play.ui.adapter.VideoPlaySpeedSelectAdapter

internal class VideoPlaySpeedSelectDelegateSpeedSelectAdapter2(
    private val delegate: VideoPlaySpeedSelectDelegate
) : Function0<VideoPlaySpeedSelectAdapter> {
    override fun invoke(): VideoPlaySpeedSelectAdapter {
        return VideoPlaySpeedSelectAdapter(VideoPlaySpeedSelectDelegate.isLandscape(delegate))
    }
}
